/*
 * Qt-hosted Android activity that keeps the screen on and offers methods to show interstitial and
 * banner ads from two ad SDKs. Each show method posts its work to the UI thread with
 * runOnUiThread. The static myInstance, set in the constructor, is the Context given to every ad
 * object. The AdMob interstitial and banner are built on their first call and reused afterwards.
 * The StartApp ad is created in onCreate, so onCreate must run before
 * showStartAppAdsInterstitials.
 */
package tn.M.D.UP;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.qtproject.qt5.android.bindings.QtActivity;

public class UpdToAndro6 extends QtActivity
{
    /**
     * Holds the most recently constructed activity and serves as the Context for the ad objects
     * built inside the Runnables.
     */
    private static UpdToAndro6 myInstance=null;
    private StartAppAd startAppAd = null;
    private InterstitialAd m_AdInterstitial=null;
    private AdView m_AdBanner=null;

    public UpdToAndro6()
    {
        super();
        myInstance=this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Any exception from setting the flag is swallowed so startup still reaches the ad SDK
        // initialization.
        try { getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }
        catch (Exception e) {}

        //--Activation Des Pubs
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Both SDKs are initialized here, before any show method can request an ad.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Each activity keeps its own ads, so a recreated one holds none of the destroyed one's.
        if(null==startAppAd)
            startAppAd = new StartAppAd(myInstance);
    }

    public void showStartAppAdsInterstitials()
    {
        runOnUiThread(new  Runnable() {
            @Override
            public void run()
            {
                // Each call loads a fresh ad and shows it only from onReceiveAd, after the load
                // completes; when loading fails, nothing is shown.
                startAppAd.loadAd(new AdEventListener()
                {
                                      @Override
                                      public void onReceiveAd(Ad ad) {
                                          startAppAd.showAd();
                                      }
                                      @Override
                                      public void onFailedToReceiveAd(Ad ad) {

                                      }
                                  }
                );

            }
        });
    }

    public void showAdmobAdsInterstitials()
    {
        runOnUiThread(new  Runnable() {
            @Override
            public void run()
            {
                // Built once, with a listener that shows the interstitial as soon as a load
                // finishes; later calls reuse it and only issue a new loadAd.
                if(null==m_AdInterstitial) {
                    m_AdInterstitial = new InterstitialAd(myInstance);
                    m_AdInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    m_AdInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            m_AdInterstitial.show();
                        }
                    });
                }
                m_AdInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Both requests are posted to the UI thread one after the other, and each ad shows whenever
     * its own load finishes.
     */
    public void showAds()
    {
        showStartAppAdsInterstitials();
        showAdmobAdsInterstitials();
    }

    public void showBanner() {
        //****** Show Banner *****//
        runOnUiThread(new  Runnable() {
            @Override
            public void run()
            {
                // The guard ensures the banner view is added to the decor view only once, since
                // adding a view that already has a parent throws IllegalStateException.
                if(null==m_AdBanner) {
                    m_AdBanner = new AdView(UpdToAndro6.myInstance);
                    m_AdBanner.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                    m_AdBanner.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            m_AdBanner.setVisibility(View.VISIBLE);
                        }
                    });
                    m_AdBanner.setAdSize(AdSize.SMART_BANNER);
                    // The banner wraps its content and sits at the bottom centre of the window,
                    // over the Qt content.
                    m_AdBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                    ((ViewGroup) getWindow().getDecorView().getRootView()).addView(m_AdBanner);
                    m_AdBanner.setVisibility(View.VISIBLE);
                }
                // Every call, including the first, requests a new banner ad into the same view.
                m_AdBanner.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
