/*
 * Collects the players for a truth-or-dare game before it starts. show launches the activity and
 * passes a type code as an intent extra. The screen binds a RecyclerView to a mutable list of User
 * rows, starting with two blank entries. Each row edits its item's name and gender in place. The
 * add button appends a row with a random gender. The start button gives empty names a default
 * built from their position, passes the list and the type to TruthDareGamingActivity, and
 * finishes.
 */
package com.sy.module_truth_or_dare

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.sy.module_truth_or_dare.databinding.ModuleTruthdareActivityPickNameBinding
import com.sy.module_truth_or_dare.databinding.ModuleTruthdareItemPciknameBinding
import com.sy.module_truth_or_dare.recycler.ViewBindAdapter
import com.sy.module_truth_or_dare.recycler.bindAdapter
import com.sy.module_truth_or_dare.recycler.setOnFastClickListener
import kotlin.random.Random

class TruthDarePickNameActivity : BaseViewModelActivity2<BaseViewModel2, ModuleTruthdareActivityPickNameBinding>() {

    companion object {
        @JvmStatic
        fun show(context: Context,typeTruthDare:Int){
            val intent = Intent(context,TruthDarePickNameActivity::class.java)
            intent.putExtra("TYPE_TRUTH_DARE",typeTruthDare)
            context.startActivity(intent)
        }
    }
    /**
     * Read once, on first access; it is 0 when the activity was started without the extra.
     */
    private val type by lazy { intent.getIntExtra("TYPE_TRUTH_DARE",0) }

    /**
     * Assigned later in initView; the start and add click handlers only read it when clicked,
     * after that assignment has run.
     */
    private lateinit var adapter: ViewBindAdapter<User, ModuleTruthdareItemPciknameBinding>

    override fun createViewModel(): BaseViewModel2 {
        return ViewModelProvider(this, defaultViewModelProviderFactory)[BaseViewModel2::class.java]
    }

    override fun createViewBinding(): ModuleTruthdareActivityPickNameBinding {
        return ModuleTruthdareActivityPickNameBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this,"#ffffff")
        binding.btnBack.setOnFastClickListener {
            finish()
        }
        // Blank names are filled before the handoff, so an empty name at index 2 becomes the
        // default prefix followed by 3.
        binding.btnStartGame.setOnFastClickListener {
            adapter.dataList.forEachIndexed { index, user ->
                if(user.name.isEmpty()){
                    user.name = "玩家${index+1}"
                }
            }
            TruthDareGamingActivity.show(this,type,adapter.dataList)
            // Finishing here keeps this screen off the back stack beneath the game.
            finish()
        }
        adapter = binding.rclPickName.bindAdapter<User, ModuleTruthdareItemPciknameBinding> {
            dataList = arrayListOf(
                User("",0),
                User("",1),
            )
            onBindView { itemBinding, itemData, position ->
                // drop the watcher left over from the item this recycled row showed before
                (itemBinding.edtInput.tag as? TextWatcher)?.let { itemBinding.edtInput.removeTextChangedListener(it) }
                // setText runs before the new watcher is attached, so filling the field from
                // itemData does not trigger a write back into it.
                itemBinding.edtInput.setText(itemData.name)

                if(itemData.gender == 0){
                    itemBinding.ivmale.imageTintList = ColorStateList.valueOf(-0x67000000)
                    itemBinding.ivfemale. imageTintList = null
                }else{
                    itemBinding.ivfemale.imageTintList = ColorStateList.valueOf(-0x67000000)
                    itemBinding.ivmale. imageTintList = null
                }

                // The returned watcher is saved in the tag so the next bind of this recycled view
                // can remove it before attaching another.
                itemBinding.edtInput.tag = itemBinding.edtInput.doAfterTextChanged {
                    itemData.name = it?.toString()?:""
                }
                itemBinding.ivfemale.setOnFastClickListener {
                    itemData.gender = 0
                    // Rebinding this row reapplies the icon tints for the new gender.
                    binding.rclPickName.adapter?.notifyItemChanged(position)
                }
                itemBinding.ivmale.setOnFastClickListener {
                    itemData.gender = 1
                    binding.rclPickName.adapter?.notifyItemChanged(position)
                }
            }
        }
        binding.btnAdd.setOnFastClickListener {
            // Random.nextInt(0,2) yields 0 or 1, the two gender values the bind code
            // distinguishes.
            adapter.dataList.add(User("",Random.nextInt(0,2)))
            // Only the new last row is announced, then scrolled to so it is visible in a long
            // list.
            adapter.notifyItemInserted(adapter.dataList.size-1)
            binding.rclPickName.scrollToPosition(adapter.dataList.size-1)
        }
    }
}
