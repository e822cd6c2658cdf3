/*
 * Holds the actions behind the personal center screen: each to... method opens a screen or route,
 * and a shared view model supplies the loading state and user info. The loading state is collected
 * from view creation onward. User info is refreshed on every resume and on account events received
 * through EventBus. The clear-cache action goes through a confirm dialog before it starts the view
 * model's loading.
 */
package com.zaltabex.module_user.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.feedback.ReportFeedbackActivity
import com.zaltabex.libbasecoreui.mvp.BaseFragment
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.sy.module_permission_center_hmy.ThirdManifestActivity
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的个人中心
 */
open class BaseMineFragment : BaseFragment() {

    /**
     * At most one dialog is kept here, because showCommTipDialog dismisses the old one before
     * replacing it.
     */
    private var commonTipsDialog: CommonTipsDialog? = null

    val viewModel by viewModels<UserMineViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so a recreated view can register again
        // without a duplicate registration.
        EventBus.getDefault().register(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // The loading dialog follows the view model's flag, and collectLatest keeps only the
            // newest value when updates arrive quickly.
            viewModel.isLoading().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collectLatest { isLoading ->
                    if (isLoading) showLoadingDialog() else hideLoadingDialog()
                }
        }
    }

    fun toUserInfoContainer() {
        // The login route opens only when the user is logged out and the stored LOGIN_OUT flag is
        // true; every other case, including logged out with the flag false or unset, opens user
        // info.
        if (!UserInfoUtils.getInstance().isLogin && MmkvUtils.get("LOGIN_OUT", false)) {
            ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
        } else {
            ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation()
        }
    }

    fun toVipContainer() {
        ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
    }

    fun toComment() {
        PublicFunction.goComment(context)
    }

    fun toUserFeedBack() {
        // Records the dot state in the view model before leaving for the help center.
        viewModel.saveDot()
        HelpCenterActivity.start(requireContext())
    }

    fun toClearCache() {
        showCommTipDialog()
    }

    fun toAboutUs() {
        JumpActivityUtils.goAboutUsActivity(requireContext())
    }

    fun toContactServer() {
        CustomerServiceActivity.start(requireContext())
    }

    fun toAllAgreement() {
        ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation()
    }

    fun toReportFeedBack() {
        JumpActivityUtils.goNormalActivity(
            requireContext(),
            ReportFeedbackActivity::class.java
        )
    }

    fun toInfoCollectList() {
        PersonInfoCollectionListActivity.start(requireContext())
    }

    fun toThirdSdkList() {
        ThirdManifestActivity.start(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so user info is reloaded after any screen opened
        // from here is closed.
        viewModel.refreshInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        // The five account codes below all lead to the same refresh, and any other code is
        // ignored.
        if (eventBusEntity.code == EventBusConstants.REGISTER_SUCCESS) {
           viewModel.refreshInfo()
        }
        if (eventBusEntity.code == EventBusConstants.LOGIN_SUCCESS) {
            viewModel.refreshInfo()
        }
        if (eventBusEntity.code == EventBusConstants.LOGIN_OUT) {
            viewModel.refreshInfo()
        }
        if (eventBusEntity.code == EventBusConstants.DELETE_USER) {
            viewModel.refreshInfo()
        }
        if (eventBusEntity.code == EventBusConstants.UPDATE_USER_INFO) {
            viewModel.refreshInfo()
        }
    }

    private fun showCommTipDialog() {
        // Dismisses any previous dialog first, so repeated calls never stack dialogs.
        hideCommTipDialog()
        commonTipsDialog = CommonTipsDialog(requireContext(), "你确定要清除缓存吗？")
        commonTipsDialog?.setCancelListener {
            hideCommTipDialog()
        }
        commonTipsDialog?.setConfirmListener {
            hideCommTipDialog()
            // The loading dialog is shown before fakeLoading runs, and hiding it is left to the
            // isLoading collector set up in onViewCreated.
            showLoadingDialog()
            viewModel.fakeLoading()
        }
        commonTipsDialog?.show()
    }

    private fun hideCommTipDialog() {
        commonTipsDialog?.dismiss()
    }

}
