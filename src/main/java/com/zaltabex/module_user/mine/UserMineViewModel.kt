/*
 * Holds the state for the "mine" screen as a single StateFlow snapshot. currentState reads it from
 * global sources: the pay switch, the login and VIP flags from UserInfoUtils, and the stored dot
 * flag. The snapshot does not update by itself, so refreshInfo must be called after any of those
 * sources changes; saveDot calls it after storing the flag. The class also passes through
 * TemplateRepository's flow and exposes a loading flag that fakeLoading drives.
 */
package com.zaltabex.module_user.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 我的页面的状态：付费开关、头像、登录、会员、反馈红点（打开过反馈后不再显示）、备案号
 */
data class UserUiState(
    val payStatus: Boolean = false,
    val isLocalHead: Boolean = true,
    val headIcon: String = "",
    val isLogin: Boolean = false,
    val isVip: Boolean = false,
    val mDot: Boolean = false,
    val icp: String = "",
)

class UserMineViewModel : ViewModel() {

    /**
     * The initial value is built at construction, so it reflects storage at the moment the
     * ViewModel is created.
     */
    private val _userUiState = MutableStateFlow(currentState())
    val userUiState: StateFlow<UserUiState> = _userUiState.asStateFlow()

    val templateResult: Flow<TemplateResult> = TemplateRepository.templateResult

    private val loading = MutableStateFlow(false)

    fun isLoading(): Flow<Boolean> = loading

    /**
     * Re-reads the entity from UserInfoUtils on each state emission and ignores the state itself.
     * A changed entity therefore reaches collectors only when refreshInfo produces a state that is
     * not equal to the previous one.
     */
    fun userInfo(): Flow<UserInfoEntity> = userUiState.map { UserInfoUtils.getInstance().userInfoEntity }

    /**
     * When only other fields change, the mapped dot value would repeat; distinctUntilChanged drops
     * those repeats.
     */
    fun dotState(): Flow<Boolean> = userUiState.map { it.mDot }.distinctUntilChanged()

    fun getUserName(): String? = UserInfoUtils.getInstance().userInfoEntity.userInfo.user_name

    /**
     * StateFlow compares values with equals, so assigning a UserUiState equal to the current one
     * emits nothing.
     */
    fun refreshInfo() {
        _userUiState.value = currentState()
    }

    /** 已打开过反馈，红点不再显示 */
    fun saveDot() {
        // The flag is saved first, so the refresh that follows reads true and computes mDot =
        // false.
        MmkvUtils.save(KEY_DOT_SEEN, true)
        refreshInfo()
    }

    /** 清理缓存：加载 1.5 秒后提示成功 */
    fun fakeLoading() {
        // The coroutine runs in viewModelScope, so clearing the ViewModel during the 1500 ms delay
        // cancels it and no toast is shown.
        viewModelScope.launch {
            loading.value = true
            delay(1500)
            loading.value = false
            ToastUtils.showShort("清理成功")
        }
    }

    /**
     * Only payStatus, isLogin, isVip and mDot are filled here; the other fields keep their
     * defaults. mDot stays true until KEY_DOT_SEEN has been saved as true.
     */
    private fun currentState(): UserUiState {
        val user = UserInfoUtils.getInstance()
        return UserUiState(
            payStatus = SwitchKeyUtils.getPayStatus(),
            isLogin = user.isLogin,
            isVip = user.isVip,
            mDot = !MmkvUtils.get(KEY_DOT_SEEN, false)
        )
    }

    private companion object {
        const val KEY_DOT_SEEN = "USER_MINE_DOT_SEEN"
    }
}
