// Stand-in for StartApp's ad SDK, an ad service that is not served here: an ad.
package com.startapp.android.publish.adsCommon;

public class Ad
{
}
