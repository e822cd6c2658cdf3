package com.zaltabex.module_qucaige.dialog

import androidx.annotation.IntDef

/**
 * 结果类型：0 答对，1 答错，2 时间到
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class ResultType
