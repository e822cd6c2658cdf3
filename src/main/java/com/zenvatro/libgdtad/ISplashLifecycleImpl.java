package com.zenvatro.libgdtad;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 跟随页面生命周期的广告管理类（开屏、激励视频）实现的观察者接口。
 */
public interface ISplashLifecycleImpl extends DefaultLifecycleObserver {
}
