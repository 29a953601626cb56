// Stand-in for StartApp's ad SDK, an ad service that is not served here: the answer to a load.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener
{
    void onReceiveAd(Ad ad);
    void onFailedToReceiveAd(Ad ad);
}
