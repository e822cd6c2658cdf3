/*
 * Mixes express (template) ads into a Compose lazy grid's data. loaAD asks the SDK for as many ads
 * as the list still lacks. requestAdvert drives loaAD from the scroll position and a MutableState
 * loading flag. notifyDatas interleaves the loaded row and column ads with the user items. Each
 * ad's merged position lives in a weak map keyed by the ad object. PolicyManager.isAdOpen is a
 * global switch that loaAD checks before any request.
 */
package com.zaltabex.lib_ad.ext

import android.app.Activity
import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** 全局广告策略：关闭时列表不再请求广告 */
object PolicyManager {
    /**
     * loaAD reads this on every call; setting it to false stops new requests but leaves ads that
     * are already loaded in the lists.
     */
    var isAdOpen: Boolean = true
}

/**
 * WeakHashMap holds its keys weakly, so an entry goes away once its ad object is no longer
 * referenced elsewhere.
 */
private val adIndexes = WeakHashMap<TTNativeExpressAd, Int>()

/** 广告在合并列表里的位置，-1 表示还未放入 */
var TTNativeExpressAd.index: Int
    get() = adIndexes[this] ?: -1
    set(value) {
        adIndexes[this] = value
    }

/** 每 interval 个用户条目后的位置放一个广告 */
fun csjNeedInsertAd(interval: Int, index: Int): Boolean = interval > 0 && (index + 1) % (interval + 1) == 0

/**
 * 把用户数据和广告合并成一个列表：合并位置到了横幅（row）广告位就放一个横幅广告，否则到了竖向（column）
 * 广告位就放一个竖向广告；已取消的位置不再放。横幅广告所在位置交给 rowAdIndexCallback。
 */
fun notifyDatas(
    allDatas: List<Any>?,
    dataList: List<Any?>,
    columnIntervalItem: Int,
    columnCancelAdIndexList: List<Int>,
    columnAdList: List<TTNativeExpressAd>,
    rowIntervalItem: Int,
    rowCancelAdIndexList: List<Int>,
    rowAdList: List<TTNativeExpressAd>,
    checkCanShowAd: (String) -> Boolean,
    rowAdIndexCallback: (MutableList<Int>) -> Unit
): MutableList<Any> {
    val result = mutableListOf<Any>()
    val rowIndexes = mutableListOf<Int>()
    val rows = rowAdList.iterator()
    val columns = columnAdList.iterator()
    dataList.forEach { item ->
        while (true) {
            // position is the index in the merged list, counting ads already added. The inner loop
            // lets ads fill consecutive slots before the user item is appended.
            val position = result.size
            val ad = when {
                // Row ads win when both patterns hit the same slot. A cancelled or used-up row
                // slot falls through to the column check. Example with row interval 3 and column
                // interval 1: item A goes to 0, a column ad to 1, item B to 2 and a row ad to 3.
                csjNeedInsertAd(rowIntervalItem, position) && position !in rowCancelAdIndexList && rows.hasNext() ->
                    rows.next().also { rowIndexes.add(position) }
                csjNeedInsertAd(columnIntervalItem, position) && position !in columnCancelAdIndexList && columns.hasNext() ->
                    columns.next()
                else -> break
            }
            // An ad that is not placed in this merge keeps its earlier index, or -1 if it was
            // never placed.
            ad.index = position
            result.add(ad)
        }
        // Null items are dropped and take no merged position.
        item?.let { result.add(it) }
    }
    // Called once per merge, with an empty list when no row ad was placed.
    rowAdIndexCallback(rowIndexes)
    return result
}

/**
 * 按列表长度补足广告：还缺的广告位数（userListSize 里的广告位减去已有和已取消的）大于 0 时，
 * 用 adId 请求模板广告并渲染，结果交给 onAdLoaded。
 */
suspend fun loaAD(
    activity: Activity?,
    isVip: Boolean,
    isAdOpen: Boolean,
    adId: String,
    loading: Boolean,
    adProportion: DpSize,
    columnIntervalItem: Int,
    rowIntervalItem: Int,
    userListSize: Int,
    currentAdList: List<TTNativeExpressAd>,
    currentCancelList: List<Int>,
    isRowAd: Boolean,
    emitListState: Boolean,
    onAdRequest: () -> Unit,
    onAdFinish: () -> Unit,
    onAdError: (String?) -> Unit,
    onAdLoaded: (List<TTNativeExpressAd>) -> Unit
) {
    // Any disabled switch, a VIP user, an empty id or a request already in flight returns before
    // any callback is called.
    if (activity == null || !PolicyManager.isAdOpen || isVip || !isAdOpen || adId.isEmpty() || loading) return
    val interval = if (isRowAd) rowIntervalItem else columnIntervalItem
    // Expected ad slots are userListSize / interval, and existing plus cancelled ads count as
    // filled. Example: 20 items, interval 4, 3 loaded and 1 cancelled gives 5 - 3 - 1 = 1 ad to
    // request. An interval of 0 or below gives zero or less, and the function returns.
    val missing = (if (interval > 0) userListSize / interval else 0) - currentAdList.size - currentCancelList.size
    if (missing <= 0) return
    onAdRequest()
    // The request asks for exactly the missing count, with the accepted size given in the DpSize's
    // dp values.
    val slot = AdSlot.Builder().setCodeId(adId).setAdCount(missing)
        .setExpressViewAcceptedSize(adProportion.width.value, adProportion.height.value).build()
    // Suspends until one listener callback resumes it with an ads/error pair. A null ad list
    // becomes empty, and an error without a message falls back to the numeric code as text.
    val (ads, error) = suspendCancellableCoroutine { continuation ->
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                continuation.resume(emptyList<TTNativeExpressAd>() to (message ?: "$code"))
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                continuation.resume(ads.orEmpty() to null)
            }
        })
    }
    // Runs on both success and error, so the caller's loading flag is cleared before the result is
    // reported.
    onAdFinish()
    if (error != null) {
        onAdError(error)
        return
    }
    // Each ad gets empty interaction callbacks and is rendered at once. onAdLoaded receives the
    // ads without waiting for the render results.
    ads.forEach { ad ->
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {}
            override fun onAdShow(view: View?, type: Int) {}
            override fun onRenderFail(view: View?, message: String?, code: Int) {}
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {}
        })
        ad.render()
    }
    onAdLoaded(ads)
}

/** 列表滚动时补足广告，返回已有广告加上新加载的；checkCanShowAd(广告id) 不通过时不请求 */
suspend fun requestAdvert(
    activity: Activity,
    datas: List<*>,
    intervalItem: Int,
    itemSize: DpSize,
    adLoading: MutableState<Boolean>,
    adId: String,
    cancelAdIndexList: List<Int>,
    checkCanShowAd: (String) -> Boolean,
    lastVisibleItem: LazyGridItemInfo,
    adList: List<TTNativeExpressAd>
): List<TTNativeExpressAd> {
    // When checkCanShowAd rejects the id, the list is returned unchanged and adLoading is not
    // touched.
    if (!checkCanShowAd(adId)) return adList
    var result = adList
    // Counts the list only up to one interval past the last visible item, capped at the data size,
    // so ads are requested as the user scrolls. Example: last visible index 9, interval 4 and 30
    // items give min(30, 14) = 14. The same interval is passed for row and column, with isRowAd
    // false.
    loaAD(
        activity, false, true, adId, adLoading.value, itemSize, intervalItem, intervalItem,
        minOf(datas.size, lastVisibleItem.index + 1 + intervalItem), adList, cancelAdIndexList, false, adList.isNotEmpty(),
        onAdRequest = { adLoading.value = true },
        onAdFinish = { adLoading.value = false },
        onAdError = {},
        onAdLoaded = { result = adList + it }
    )
    // result changes only on success, appending the new ads after the old ones; a skipped or
    // failed load returns adList.
    return result
}

/**
 * Plain accessors over each MutableState; every setter replaces the whole value, and Compose
 * readers of that state observe the change.
 */
fun getAllDatas(state: MutableState<List<Any>>): List<Any> = state.value
fun setAllDatas(state: MutableState<List<Any>>, value: List<Any>) { state.value = value }
fun getColumnCancelAdIndexList(state: MutableState<List<Int>>): List<Int> = state.value
fun setColumnCancelAdIndexList(state: MutableState<List<Int>>, value: List<Int>) { state.value = value }
fun getRowCancelAdIndexList(state: MutableState<List<Int>>): List<Int> = state.value
fun setRowCancelAdIndexList(state: MutableState<List<Int>>, value: List<Int>) { state.value = value }
fun getColumnAdList(state: MutableState<List<TTNativeExpressAd>>): List<TTNativeExpressAd> = state.value
fun setColumnAdList(state: MutableState<List<TTNativeExpressAd>>, value: List<TTNativeExpressAd>) { state.value = value }
fun getRowAdList(state: MutableState<List<TTNativeExpressAd>>): List<TTNativeExpressAd> = state.value
fun setRowAdList(state: MutableState<List<TTNativeExpressAd>>, value: List<TTNativeExpressAd>) { state.value = value }
fun setRowAdIndexList(state: MutableState<List<Int>>, value: List<Int>) { state.value = value }
fun setColumnAdLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun setRowAdLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
