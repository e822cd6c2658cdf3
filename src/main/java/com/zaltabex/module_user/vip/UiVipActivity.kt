/*
 * Drives the VIP purchase screen: it wires buttons to the shared viewModel and renders its goods,
 * selected good and pay channel flows into the price list, pay buttons and renewal text. It also
 * builds the icon list and the agreement links. onCreate sets the content view before any init
 * step, and initData starts the collectors. Each new current good rebuilds the renewal line
 * through initSubscribeText. Agreement links open the privacy page, and the renewal link opens
 * SubscribeDialog.
 */
package com.zaltabex.module_user.vip

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.recycler.setOnFastClickListener
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration
import com.zaltabex.module_user.R
import com.zaltabex.module_user.adapter.VipDescAdapter
import com.zaltabex.module_user.adapter.VipPriceAdapter
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding
import com.zaltabex.module_user.dialog.SubscribeDialog
import kotlinx.coroutines.launch

class UiVipActivity : BaseVipActivity() {

    private val binding by lazy { ActivityOpenVipBinding.inflate(layoutInflater) }
    /**
     * Created on first use, so the goods collector and the goods RecyclerView share one instance;
     * item clicks push the tapped good into viewModel, whose currentGood flow then moves the
     * highlight and rebuilds the renewal text.
     */
    private val vipPriceAdapter by lazy {
        VipPriceAdapter(this, emptyList()).apply {
            setOnItemClick { position, item ->
                viewModel.setCurrentGood(item!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the init calls, which all touch views from binding.
        setContentView(binding.root)
        initView()
        initData()
        initVipDesc()
        initPrivacy()

    }

    override fun initUpload() {
        val currentGood = viewModel.currentGood.value
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnBuyKnow.setOnFastClickListener { toPrivacyWeb() }
        binding.checkView.setOnFastClickListener { viewModel.checkCurrentGoods() }
        binding.btnAliPay.setOnFastClickListener { viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_ZFB) }
        binding.btnWechatPay.setOnFastClickListener { viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_WECHAT) }
        binding.btnPay.setOnFastClickListener { toPay() }
    }

    private fun initData() {
        // A collect suspends while its flow stays active, so each flow gets its own child launch;
        // in one sequential block the later collectors might never start. All three are tied to
        // the activity's lifecycle scope.
        lifecycleScope.launch {
            launch {
                viewModel.goodsList.collect { vipPriceAdapter.setData(it) }
            }
            launch {
                viewModel.currentGood.collect {
                    vipPriceAdapter.setCurrentGood(it)
                    initSubscribeText()
                }
            }
            launch {
                viewModel.payChannel.collect {
                    // Each button is compared with the emitted channel, so at most one is checked;
                    // a channel matching neither leaves both unchecked.
                    binding.btnAliPay.isChecked = it == AppConfigInfo.PAY_CHANNEL_ZFB
                    binding.btnWechatPay.isChecked = it == AppConfigInfo.PAY_CHANNEL_WECHAT
                }
            }
        }
    }

    private fun initVipDesc() {
        binding.rclGoods.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = CustomItemDecoration(this, ConvertUtils.dp2px(2f), ConvertUtils.dp2px(6f))
        binding.rclGoods.addItemDecoration(itemDecoration)
        binding.rclGoods.adapter = vipPriceAdapter

        val vipFunctionList = mutableListOf<Int>()

        // Only the first icon name is probed for visibility: if user_icon_function_01 is absent,
        // the section and its title are hidden, though the loop below still gathers any later
        // icons.
        if (resources.getIdentifier("user_icon_function_01", "mipmap", packageName) == 0) {
            binding.rclFunctions.visibility = View.GONE
            binding.ivFunctionsTitle.visibility = View.GONE
        } else {
            binding.rclFunctions.visibility = View.VISIBLE
            binding.ivFunctionsTitle.visibility = View.VISIBLE
        }
        // Collect the function icons the app ships as mipmap resources
        for (index in 1..10) {
            // Builds the names user_icon_function_01 through user_icon_function_10; getIdentifier
            // returns 0 for a missing name, which is skipped, so gaps in the numbering just
            // shorten the list.
            val identifier = resources.getIdentifier("user_icon_function_%02d".format(index), "mipmap", packageName)
            if (identifier == 0) continue
            vipFunctionList.add(identifier)
        }
        binding.rclFunctions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val functionsItemDecoration = CustomItemDecoration(this, ConvertUtils.dp2px(22f), ConvertUtils.dp2px(15f))
        binding.rclFunctions.addItemDecoration(functionsItemDecoration)
        val vipDescAdapter = VipDescAdapter(vipFunctionList)
        binding.rclFunctions.adapter = vipDescAdapter
    }

    private fun initPrivacy() {
        // Span offsets index into this string: 3 to 11 covers 《会员服务协议》 and 12 to the end (18)
        // covers 《订阅协议》, so editing the text means recomputing them.
        val spannableString = SpannableString("同意 《会员服务协议》和《订阅协议》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@UiVipActivity, R.color.priviceTextColor)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                toPrivacyWeb()
            }
        }, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@UiVipActivity, R.color.priviceTextColor)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The second link passes SUBSCRIBE_PROTOCOL, while the first relies on
                // toPrivacyWeb's default argument.
                toPrivacyWeb(PrivacyConstantsUtils.ProtocolType.SUBSCRIBE_PROTOCOL)
            }
        }, 12, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.text = spannableString
        // Hides the highlight normally painted behind a pressed span; LinkMovementMethod is what
        // routes taps to the ClickableSpan onClick handlers.
        binding.tvPrivacy.highlightColor = Color.TRANSPARENT
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initSubscribeText() {
        // The builder is made from the good passed into the block and replaces the previous text.
        checkNotNullCurrentGoods {
            val spannableStringBuilder = getSubscribeTextBuilder(it)
            binding.tvSubscribe.text = spannableStringBuilder
            binding.tvSubscribe.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    private fun getSubscribeTextBuilder(currentGood: GoodsEntity): SpannableStringBuilder {
        // vip_type 1011 gets fixed trial text, 105 uses the good's own description, and any other
        // value shows its renew_price; every branch ends with the six-character title 《订阅须知》.
        val str = when (currentGood.vip_type) {
            1011 -> {
                "7天试用到期自动续费包年会员，可随时取消 《订阅须知》"
            }
            
            105 -> {
                currentGood.goods_desc + " 《订阅须知》"
            }
            
            else -> {
                "到期自动续费：¥${currentGood.renew_price}  可随时取消 《订阅须知》"
            }
        }
        val spannableStringBuilder = SpannableStringBuilder(str)
        // str.length - 6 starts the link at 《, so only 《订阅须知》 is clickable; this holds only while
        // every branch keeps that suffix.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@UiVipActivity, R.color.vipCenterSubTextColor)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                SubscribeDialog(this@UiVipActivity).show()
            }
        }, str.length - 6, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableStringBuilder
    }
}
