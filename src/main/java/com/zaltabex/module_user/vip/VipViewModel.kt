package com.zaltabex.module_user.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 会员页状态：模板、套餐、当前套餐、协议勾选与支付方式；loading 每次发出表示支付成功后要上报并刷新用户信息
 */
class VipViewModel : ViewModel() {

    val templateResult: Flow<TemplateResult> = TemplateRepository.templateResult

    private val _goodsList = MutableStateFlow<List<GoodsEntity>>(emptyList())
    val goodsList: StateFlow<List<GoodsEntity>> = _goodsList.asStateFlow()

    private val _currentGood = MutableStateFlow<GoodsEntity?>(null)
    val currentGood: StateFlow<GoodsEntity?> = _currentGood.asStateFlow()

    private val _buttonUiState = MutableStateFlow(ButtonUiState())
    val buttonUiState: StateFlow<ButtonUiState> = _buttonUiState.asStateFlow()

    val payChannel: Flow<String> = buttonUiState.map { it.payChannel }.distinctUntilChanged()

    private val _loading = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val loading: Flow<Unit> = _loading

    init {
        // 启动时未取到模板（如未走启动页）时在此获取
        if (TemplateRepository.templateResult.value !is TemplateResult.Success) {
            viewModelScope.launch { TemplateRepository.loadTemplate(SwitchKeyUtils.getVipTemplateSwitch().pay_template) }
        }
    }

    /**
     * 新的套餐列表；当前套餐不在列表中时选中第一个
     */
    fun setGoodsList(list: List<GoodsEntity>) {
        _goodsList.value = list
        if (list.none { it.id == currentGood.value?.id }) setCurrentGood(list.firstOrNull())
    }

    /**
     * 订阅类套餐（vip_type 大于 100）需勾选协议
     */
    fun setCurrentGood(goods: GoodsEntity?) {
        _currentGood.value = goods
        _buttonUiState.update { it.copy(subscribe = (goods?.vip_type ?: 0) > 100) }
    }

    fun checkCurrentGoods() {
        _buttonUiState.update { it.copy(isCheck = !it.isCheck) }
    }

    fun checkPayChannel(channel: String) {
        _buttonUiState.update { it.copy(payChannel = channel) }
    }

    fun updateUserInfo() {
        _loading.tryEmit(Unit)
    }
}
