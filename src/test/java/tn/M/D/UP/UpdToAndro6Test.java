/*
 * Robolectric tests launch the app's launcher activity and drive its ad methods, then check what
 * they leave behind: the window's keep-screen-on flag, the dialog that the StartApp interstitial
 * shows, the AdMob interstitial kept in a private field, and the banner added to the decor view.
 * Each test gets a fresh activity from launch. StartApp loads finish only on a later turn of the
 * main looper, so tests idle it before looking for a dialog.
 */
package tn.M.D.UP;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdToAndro6Test
{
    /**
     * The controller is kept so that showAdsShowsBoth can recreate the activity, after which app
     * refers to the new instance.
     */
    private ActivityController<? extends UpdToAndro6> controller;
    private UpdToAndro6 app;

    // The manifest's launcher entry must be UpdToAndro6.
    @Before
    public void launch() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not UpdToAndro6 or a
        // subclass of it. setup() takes the activity to resumed and visible, so its window and
        // decor view exist before any test runs.
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(UpdToAndro6.class), intent).setup();
        app = controller.get();
    }

    private InterstitialAd interstitial() throws Exception
    {
        // The field is looked up on UpdToAndro6 itself because getDeclaredField would not find it
        // on a subclass. It throws NoSuchFieldException if the field is renamed, and it holds
        // whatever the activity last stored there.
        Field f = UpdToAndro6.class.getDeclaredField("m_AdInterstitial");
        f.setAccessible(true);
        return (InterstitialAd) f.get(app);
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
        // The ad's load callback is posted to the main looper, and idling runs it so that the
        // dialog exists before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void admobInterstitialIsBuiltOnceAndLoads() throws Exception
    {
        app.showAdmobAdsInterstitials();
        Object first = interstitial();
        app.showAdmobAdsInterstitials();
        // The same object after a second call shows that the interstitial is built once and then
        // reused, not replaced.
        assertSame(first, assertAdmobLoading());
    }

    @Test
    public void bannerIsPinnedOnce()
    {
        app.showBanner();
        app.showBanner();
        ViewGroup decor = (ViewGroup) app.getWindow().getDecorView();
        AdView banner = null;
        // Only direct children of the decor view are checked, and a second AdView fails the test.
        // If there is none, banner stays null and the next line throws NullPointerException
        // instead of failing an assertion.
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

    // Also from an activity recreated (after a rotation, say): its own ads, none through the destroyed one.
    @Test
    public void showAdsShowsBoth() throws Exception
    {
        app.showAdmobAdsInterstitials();
        app.showBanner();
        Object first = interstitial();
        // recreate() destroys the old activity and returns its replacement, so first now belongs
        // to the destroyed instance.
        app = controller.recreate().get();
        app.showAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dialog wraps the context it is given, so the base context is compared to show that the
        // dialog was built on the new activity.
        assertSame(app, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertNotSame(first, assertAdmobLoading());
        // Runs the other test's checks as a helper, this time against the recreated activity.
        bannerIsPinnedOnce();
    }

    private InterstitialAd assertAdmobLoading() throws Exception
    {
        InterstitialAd ad = interstitial();
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.getAdUnitId());
        assertTrue(ad.isLoading());
        return ad;
    }
}
