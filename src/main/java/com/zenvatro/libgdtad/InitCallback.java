package com.zenvatro.libgdtad;

/** 广点通 SDK 初始化结果 */
public interface InitCallback {
    /**
     * false means SDK initialization failed.
     */
    void initState(boolean success);
}
