/*
 * Requests ads on each flow emission: it logs the current ad state, then asks loaAD for column ads
 * and then for row ads. Each request gets its ad id, item size, loading flag, loaded list and
 * cancelled-index list, plus callbacks that write back into the shared MutableState holders. The
 * callbacks set the loading flag around the request and, on a load or an error, rebuild allDatas
 * with notifyDatas from the user list and both ad lists. notifyDatas also reports row-ad positions
 * into rowAdIndexList, which the span and rendering code read to tell row ads from column ads.
 */
package com.zaltabex.lib_ad.ext

import android.app.Activity
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.DpSize
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlinx.coroutines.flow.FlowCollector

//通用的去请求广告 函数
internal class AdLoadCollector<T>(
    private val userData: State<List<T>>,
    private val columnAdId: String,
    private val columnItemSize: State<DpSize>,
    private val rowAdId: String,
    private val rowItemSize: State<DpSize>,
    private val state: LazyGridState,
    private val activity: Activity?,
    private val isVip: Boolean,
    private val isAdOpen: Boolean,
    private val columnIntervalItem: Int,
    private val rowIntervalItem: Int,
    private val columnAdLoading: MutableState<Boolean>,
    private val rowAdLoading: MutableState<Boolean>,
    private val columnAdList: MutableState<MutableList<TTNativeExpressAd>>,
    private val columnCancelAdIndexList: MutableState<MutableList<Int>>,
    private val checkCanShowAd: (String) -> Boolean,
    private val allDatas: MutableState<MutableList<Any>?>,
    private val rowCancelAdIndexList: MutableState<MutableList<Int>>,
    private val rowAdList: MutableState<MutableList<TTNativeExpressAd>>,
    private val rowAdIndexList: MutableState<MutableList<Int>>
) : FlowCollector<Int> {
    /**
     * The emitted Int itself is not read; each emission only triggers a fresh pass. The callbacks
     * read every state's value when they run, not when emit starts. So a rebuild after a late
     * response uses whichever column and row lists are current then, including ads appended by the
     * other request.
     */
    override suspend fun emit(value: Int) {
        // Logs the user count, both loading flags, both ad ids and both item sizes; the last field
        // logs whether firstVisibleItemScrollOffset is zero.
        LogUtils.d("loaAD: 请求广告列表 开始 "+userData.value.size+" \n"
                +"columnLoading:"+columnAdLoading.value+"  "
                +"columnAdId:"+columnAdId+"  "
                +"columnItemSize:"+columnItemSize.value+" \n"
                +"rowLoading:"+rowAdLoading.value+"  "
                +"rowAdId:"+rowAdId+"  "
                +"rowItemSize:"+rowItemSize.value+"  "
                +"滚动中："+(state.firstVisibleItemScrollOffset == 0))
        // Column request. onAdLoaded copies the current list, appends the new ads and assigns the
        // copy, so the state receives a new value rather than an in-place change, and only then
        // rebuilds allDatas. onAdError rebuilds allDatas from the lists as they stand. Example:
        // with 3 column ads held and 2 more arriving, columnAdList becomes a 5-element list before
        // notifyDatas runs. The row request below mirrors this, writing to rowAdList and
        // rowAdLoading instead.
        loaAD(
            activity = activity,
            isVip = isVip,
            isAdOpen = isAdOpen,
            adId = columnAdId ,
            loading = columnAdLoading.value,
            adProportion = columnItemSize.value,
            columnIntervalItem = columnIntervalItem,
            rowIntervalItem = rowIntervalItem,
            userListSize = userData.value.size,
            currentAdList = columnAdList.value,
            currentCancelList = columnCancelAdIndexList.value,
            isRowAd = false,
            emitListState = columnAdList.value.isNotEmpty(),
            onAdRequest = {
                LogUtils.d("loaAD: 请求广告列表 开始 $columnAdId")
                columnAdLoading.value = true
            },
            onAdFinish = {
                LogUtils.d("loaAD: 请求广告列表 结束 ")
                columnAdLoading.value = false
            },
            onAdError = {
                LogUtils.d("loaAD: 请求广告列表 错误  $it")
                allDatas.value = notifyDatas(
                    allDatas = allDatas.value,
                    dataList = userData.value,
                    columnIntervalItem = columnIntervalItem,
                    columnCancelAdIndexList = columnCancelAdIndexList.value,
                    columnAdList = columnAdList.value,
                    rowIntervalItem = rowIntervalItem,
                    rowCancelAdIndexList = rowCancelAdIndexList.value,
                    rowAdList = rowAdList.value,
                    checkCanShowAd = checkCanShowAd,
                    rowAdIndexCallback = { rowAdIndexList.value = it }
                )
            },
            onAdLoaded = {
                val newList = columnAdList.value.toMutableList()
                newList.addAll(it)
                columnAdList.value = newList
                allDatas.value = notifyDatas(
                    allDatas = allDatas.value,
                    dataList = userData.value,
                    columnIntervalItem = columnIntervalItem,
                    columnCancelAdIndexList = columnCancelAdIndexList.value,
                    columnAdList = columnAdList.value,
                    rowIntervalItem = rowIntervalItem,
                    rowCancelAdIndexList = rowCancelAdIndexList.value,
                    rowAdList = rowAdList.value,
                    checkCanShowAd = checkCanShowAd,
                    rowAdIndexCallback = { rowAdIndexList.value = it }
                )
            }
        )

        //请求行信息流
        loaAD(
            activity = activity,
            isVip = isVip,
            isAdOpen = isAdOpen,
            adId = rowAdId,
            loading = rowAdLoading.value,
            adProportion = rowItemSize.value,
            columnIntervalItem = columnIntervalItem,
            rowIntervalItem = rowIntervalItem,
            userListSize = userData.value.size,
            currentAdList = rowAdList.value,
            currentCancelList = rowCancelAdIndexList.value,
            isRowAd = true,
            emitListState = columnAdList.value.isNotEmpty(),
            onAdRequest = {
                LogUtils.d("loaAD: 请求广告列表 开始 $rowAdId")
                rowAdLoading.value = true
            },
            onAdFinish = {
                rowAdLoading.value = false
            },
            onAdError = {
                allDatas.value = notifyDatas(
                    allDatas = allDatas.value,
                    dataList = userData.value,
                    columnIntervalItem = columnIntervalItem,
                    columnCancelAdIndexList = columnCancelAdIndexList.value,
                    columnAdList = columnAdList.value,
                    rowIntervalItem = rowIntervalItem,
                    rowCancelAdIndexList = rowCancelAdIndexList.value,
                    rowAdList = rowAdList.value,
                    checkCanShowAd = checkCanShowAd,
                    rowAdIndexCallback = { rowAdIndexList.value = it }
                )
            },
            onAdLoaded = {
                val newList = rowAdList.value.toMutableList()
                newList.addAll(it)
                rowAdList.value = newList
                allDatas.value = notifyDatas(
                    allDatas = allDatas.value,
                    dataList = userData.value,
                    columnIntervalItem = columnIntervalItem,
                    columnCancelAdIndexList = columnCancelAdIndexList.value,
                    columnAdList = columnAdList.value,
                    rowIntervalItem = rowIntervalItem,
                    rowCancelAdIndexList = rowCancelAdIndexList.value,
                    rowAdList = rowAdList.value,
                    checkCanShowAd = checkCanShowAd,
                    rowAdIndexCallback = { rowAdIndexList.value = it }
                )
            }
        )
    }
}
