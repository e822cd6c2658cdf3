/*
 * ViewModel that is its own CoroutineScope on Dispatchers.IO with a SupervisorJob, so one failed
 * coroutine leaves the others running, and onCleared cancels them all. It also runs at most one
 * one-second countdown at a time.
 */
package com.zaltabex.libbasecoreui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 协程在 IO 线程执行（数据库读写），ViewModel 清除时取消。
 */
open class BaseViewModel2 : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val _countDownTime = MutableLiveData<Int>()

    //倒计时剩余秒数
    val countDownTime: LiveData<Int> = _countDownTime

    private var countDownJob: Job? = null

    /**
     * 开始倒计时：每秒发出一次剩余秒数 time, time-1, ..., 1
     */
    fun startCountDownTime(time: Int) {
        // Cancel first so two countdowns never post interleaved values.
        countDownJob?.cancel()
        countDownJob = launch {
            for (second in time downTo 1) {
                // postValue because this runs on an IO thread; a time of 0 or less never reaches
                // here, and 0 itself is never posted.
                _countDownTime.postValue(second)
                delay(1000)
            }
        }
    }

    fun cancelDownTime() {
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }
}
