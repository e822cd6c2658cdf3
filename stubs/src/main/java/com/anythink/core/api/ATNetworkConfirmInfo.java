// Stand-in for the TopOn/AnyThink ad SDK: the download-confirm info (opaque; the stand-in never asks for a download confirm).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
