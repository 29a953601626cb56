// Stand-in for StartApp's ad SDK, an ad service that is not served here: every load arrives, on the
// main thread, and the interstitial is a plain blank dialog over the activity.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad
{
    private final Context context;

    public StartAppAd(Context context)
    {
        this.context = context;
    }

    public void loadAd(final AdEventListener listener)
    {
        // Posting means the listener never runs inside loadAd, and it is always told of success,
        // whereas a real load can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run()
            {
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean showAd()
    {
        // This shows a dialog even when no load has finished and always returns true, whereas the
        // real SDK shows only a loaded ad.
        new Dialog(context).show();
        return true;
    }
}
