// Stand-in for StartApp's ad SDK, an ad service that is not served here: there is nothing to set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK
{
    /**
     * All three arguments are ignored here, whereas the real init registers the app id with the
     * SDK.
     */
    public static void init(Context context, String appId, boolean returnAds)
    {
    }
}
