/*
 * Sends app-open, registration and payment events to per-channel attribution helpers. On first use
 * the object reads each channel's upload switch once into a map. Each public entry point then
 * walks the channels in enum order and skips those whose switch was off. For each remaining
 * channel it dispatches through a private when to that channel's helper.
 */
package com.zaltabex.libbasecoreui.upload

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.upload.honor.HonorUploadUtils
import com.zaltabex.libbasecoreui.upload.huawei.HuaweiUploadUtils
import com.zaltabex.libbasecoreui.upload.oppo.OppoUploadUtils
import com.zaltabex.libbasecoreui.upload.vivo.VivoUploadUtils
import com.zaltabex.libbasecoreui.upload.xiaomi.XiaomiUploadUtils

import kotlin.jvm.JvmStatic

@Deprecated("已弃用,后台控制的归因", ReplaceWith("OppoUploadUtils,VivoUploadUtils,XiaomiUploadUtils"))
object UploadUtils {

    /**
     * Every Channel constant in declaration order; each loop below visits channels in this order,
     * so helper calls happen in this order too.
     */
    private val channels = Channel.entries

    /**
     * Holds each channel's upload switch, filled once in init and never written again, so switch
     * changes after the object loads are not seen here.
     */
    private val needUploadOperation = HashMap<Channel, Boolean>(channels.size)

    /**
     * Runs when the object is first accessed, before any action method, so every channel has an
     * entry by the time the loops read it.
     */
    init {
        for (channel in channels) {
            needUploadOperation[channel] = isUploadNeeded(channel)
        }
    }

    /**
     * Reports an app open to each enabled channel; if every switch was off, the call does nothing.
     */
    @JvmStatic
    fun openAction(
        lifecycleOwner: LifecycleOwner,
        application: Application
    ) {
        for (channel in channels) {
            // Only an explicit false skips a channel; a missing entry (null) would still dispatch,
            // though init leaves none missing.
            if (needUploadOperation[channel] == false) {
                continue
            }
            openAction(channel, lifecycleOwner, application)
        }
    }

    /**
     * Reports a registration to each enabled channel, using the same skip rule as openAction.
     */
    @JvmStatic
    fun registerAction(
        lifecycleOwner: LifecycleOwner,
        application: Application,
        needCheck: Boolean
    ) {
        for (channel in channels) {
            if (needUploadOperation[channel] == false) {
                continue
            }
            registerAction(
                channel,
                lifecycleOwner,
                application,
                needCheck
            )
        }
    }

    /**
     * Forwards payAmount unchanged, so 9.9 reaches the payAction of every enabled channel as 9.9.
     */
    @JvmStatic
    fun payAction(
        lifecycleOwner: LifecycleOwner,
        application: Application,
        payAmount: Double
    ) {
        for (channel in channels) {
            if (needUploadOperation[channel] == false) {
                continue
            }
            payAction(channel, lifecycleOwner, application, payAmount)
        }
    }

    private fun openAction(
        channel: Channel,
        lifecycleOwner: LifecycleOwner,
        application: Application
    ) {
        // An exhaustive when over the enum, so adding a Channel constant stops compiling until a
        // branch is added here and in the other two dispatchers.
        when (channel) {
            Channel.OPPO -> {
                OppoUploadUtils.instance.openAction(lifecycleOwner, application)
            }

            Channel.VIVO -> {
                VivoUploadUtils.instance.openAction(lifecycleOwner, application)
            }

            Channel.XIAOMI -> {
                XiaomiUploadUtils.instance.openAction(lifecycleOwner, application)
            }
            // The Huawei and HONOR open calls take only the application; the lifecycle owner goes
            // to the other three helpers.
            Channel.Huawei -> {
                HuaweiUploadUtils.instance.openAction(application)
            }
            Channel.HONOR -> {
                HonorUploadUtils.instance.openAction(application)
            }
        }
    }

    private fun registerAction(
        channel: Channel,
        lifecycleOwner: LifecycleOwner,
        application: Application,
        needCheck: Boolean
    ) {
        when (channel) {
            Channel.OPPO -> {
                OppoUploadUtils.instance.registerAction(application)
            }

            Channel.VIVO -> {
                VivoUploadUtils.instance.registerAction(application)
            }

            Channel.XIAOMI -> {
                XiaomiUploadUtils.instance.registerAction(application)
            }
            Channel.Huawei -> {
                HuaweiUploadUtils.instance.registerAction(application)
            }
            Channel.HONOR -> {
                HonorUploadUtils.instance.registerAction(application)
            }
        }
    }

    private fun payAction(
        channel: Channel,
        lifecycleOwner: LifecycleOwner,
        application: Application,
        payAmount: Double
    ) {
        // Each helper gets the application and the raw amount; no rounding or conversion happens
        // here.
        when (channel) {
            Channel.OPPO -> {
                OppoUploadUtils.instance.payAction(application, payAmount)
            }

            Channel.VIVO -> {
                VivoUploadUtils.instance.payAction(application, payAmount)
            }

            Channel.XIAOMI -> {
                XiaomiUploadUtils.instance.payAction(application, payAmount)
            }
            Channel.Huawei -> {
                HuaweiUploadUtils.instance.payAction(application, payAmount)
            }
            Channel.HONOR -> {
                HonorUploadUtils.instance.payAction(application, payAmount)
            }
        }
    }

    /**
     * The constant's name, e.g. "OPPO", is the switch key, so renaming a constant changes which
     * switch is read.
     */
    private fun isUploadNeeded(channel: Channel): Boolean {
        return SwitchKeyUtils.getChannelUploadSwitch(channel.name)
    }
}
