/*
 * The "mine" screen. It links each row to its destination: the login row goes to login or user
 * info depending on login state, and the other rows open privacy settings through an ARouter path,
 * the about page, the help center and customer service. It also offers a cache-clear confirmation.
 * The login row's label is rebuilt in every onResume from UserInfoUtils, so it is current after
 * returning from login. The view model is scoped to the host activity.
 */
package com.zaltabex.module_host.fragment

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentMineBinding
import com.zaltabex.module_host.model.MineModel
import com.zaltabex.module_user.activity.login.LoginActivity
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity

class MineFragment : BaseViewModelFragment2<MineModel, FragmentMineBinding>() {
    /**
     * At most one confirmation dialog is held here; it is null while none is shown.
     */
    private var commonTipsDialog:CommonTipsDialog?=null

    override fun initView(view: View) {

        // The login row is shown only while SwitchKeyUtils.getPayStatus() returns true.
        if (SwitchKeyUtils.getPayStatus()){
            binding.tvLogin.visibility=View.VISIBLE
        }else{
            binding.tvLogin.visibility=View.GONE
        }
        binding.tvLogin.setOnClickListener {
            // Login state is read at click time, so a login made after initView still routes to
            // UserInfoActivity.
            if(UserInfoUtils.getInstance().isLogin){
                JumpActivityUtils.goNormalActivity(requireContext(), UserInfoActivity::class.java)
            }else{
                JumpActivityUtils.goNormalActivity(requireContext(), LoginActivity::class.java)
            }

        }
        binding.tvYs.setOnClickListener {
            ARouter.getInstance()
                .build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation();

        }

        binding.tvAbout.setOnClickListener {
            JumpActivityUtils.goAboutUsActivity(requireContext())
        }
        binding.tvClean.setOnClickListener {
            showCommTipDialog()
        }
        binding.tvFeedback.setOnClickListener {
            HelpCenterActivity.start(requireActivity())
        }
        binding.tvKf.setOnClickListener {
            CustomerServiceActivity.start(requireContext())
        }
    }

    override fun initData() {

    }

    override fun createViewModel(): MineModel {
        // With the activity as owner, every fragment in the same activity gets this same MineModel
        // instance.
        return ViewModelProvider(requireActivity())[MineModel::class.java]
    }

    override fun createViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    private fun showCommTipDialog() {
        // Any earlier dialog is dismissed first, so its reference is not overwritten while it is
        // still showing.
        hideCommTipDialog()
        commonTipsDialog = CommonTipsDialog(requireContext(), "你确定要清除缓存吗？").apply {
            setCancelListener { hideCommTipDialog() }
            setConfirmListener {
                hideCommTipDialog()
                showLoadingDialog()
                // After confirming, the loading dialog stays up for 1500 ms, then it is hidden and
                // a toast is shown, all on the view's main-thread handler.
                binding.tvClean.postDelayed({
                    hideLoadingDialog()
                    ToastUtils.showShort("清理成功")
                },1500)
            }
            show()
        }
    }

    private fun hideCommTipDialog() {
        commonTipsDialog?.let {
            it.dismiss()
            // Clearing the field makes a second call do nothing.
            commonTipsDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so an id of 7 with name "abc" gives the two-line label
        // "abc\nID:7".
        if(UserInfoUtils.getInstance().isLogin){
            binding.tvLogin.text=UserInfoUtils.getInstance().userInfoEntity.userInfo.user_name+"\nID:"+ UserInfoUtils.getInstance().userInfoEntity.userInfo.user_id
        }else{
            binding.tvLogin.text="登录/注册"
        }
    }
}
