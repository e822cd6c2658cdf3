/*
 * Declares one no-argument callback, jumpToMain, for implementers to supply.
 */
package com.sy.lib_base_ad;

public interface SplashAdListener {
    void jumpToMain();
}
