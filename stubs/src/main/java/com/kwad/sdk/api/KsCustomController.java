// Stand-in for the Kuaishou ad SDK: the privacy controller that the app subclasses.
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
