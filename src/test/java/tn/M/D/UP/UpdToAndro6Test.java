package tn.M.D.UP;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdToAndro6Test
{
    private UpdToAndro6 app;

    // As a fresh process: no ads kept; the manifest's launcher entry must be UpdToAndro6.
    @Before
    public void launch() throws Exception
    {
        for (String name : new String[] {"myInstance", "startAppAd", "m_AdInterstitial", "m_AdBanner"})
            field(name).set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        app = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(UpdToAndro6.class), intent).setup().get();
    }

    private static Field field(String name) throws Exception
    {
        Field f = UpdToAndro6.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void startKeepsTheScreenOn()
    {
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void startAppInterstitialShows()
    {
        app.showStartAppAdsInterstitials();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void admobInterstitialIsBuiltOnceAndLoads() throws Exception
    {
        app.showAdmobAdsInterstitials();
        Object first = field("m_AdInterstitial").get(null);
        app.showAdmobAdsInterstitials();
        assertSame(first, assertAdmobLoading());
    }

    @Test
    public void showAdsShowsBoth() throws Exception
    {
        app.showAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertAdmobLoading();
    }

    @Test
    public void bannerIsPinnedOnce()
    {
        app.showBanner();
        app.showBanner();
        ViewGroup decor = (ViewGroup) app.getWindow().getDecorView();
        AdView banner = null;
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof AdView) {
                assertNull("one banner", banner);
                banner = (AdView) decor.getChildAt(i);
            }
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("ca-app-pub-0000000000000000/1111111111", banner.getAdUnitId());
        assertTrue(banner.getAdSize().isFullWidth() && banner.getAdSize().isAutoHeight());
    }

    private static InterstitialAd assertAdmobLoading() throws Exception
    {
        InterstitialAd ad = (InterstitialAd) field("m_AdInterstitial").get(null);
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.getAdUnitId());
        assertTrue(ad.isLoading());
        return ad;
    }
}
