// Stand-in for the TopOn/AnyThink ad SDK: the extra info of a splash dismissal (opaque).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
