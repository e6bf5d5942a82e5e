/*
 * Robolectric tests of the native ad slot llNative on the popup, shortcut, settings and discovery
 * screens. Each test stores a country and a fetched facebook-first list, sets whether AdRequest
 * and NativeAd fill, builds a screen, then reads the request lists and the slot's children.
 * Together they check that the country picks the first network, that a no-fill falls through to
 * the other network exactly once, that a filled ad is inflated into the slot, and that the
 * remove-ads setting stops every request.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteConfigs;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.ADiscoveryActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.ASettingsActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AShortcutActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The application Robolectric creates for the test; the country and settings are stored
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after every test so that fill flags and request counts never carry over
     * between tests; the screen loop also calls it for each screen.
     */
    @Before
    @After
    public void resetStandIns() {
        // TEST_NO_FILL, together with NativeAd.testFill set to false, makes every request on both
        // networks come back empty.
        AdRequest.testFill = AdRequest.TEST_NO_FILL;
        AdRequest.testRequested.clear();
        NativeAd.testFill = false;
        NativeAd.testRequested.clear();
        // The host's part: Robolectric's MediaPlayer needs media info to create the tone's player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Stores the country as the lookup does and activates a fetched facebook-first list. */
    private void country(String code, String facebookFirstList) {
        DCountryUtil.parseJSONCountry(app, "{\"countryCode\":\"" + code + "\"}");
        FirebaseRemoteConfig config = FRemoteConfigs.getInstance().getConfig();
        // The list is only fetched at this point, and getString returns it only after
        // activateFetched succeeds, which the assert checks.
        config.setFetchedForTest(Collections.singletonMap(FRemoteKey.country_show_facebook_first, facebookFirstList));
        assertTrue(config.activateFetched());
    }

    private ViewGroup slot(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.llNative);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noFillTriesBothNetworksInTheCountrysOrder() {
        Class<?>[] screens = {LPopupActivity.class, AShortcutActivity.class, ASettingsActivity.class, ADiscoveryActivity.class};
        for (boolean facebookFirst : new boolean[]{true, false}) {
            // "VN" is on the list "vn,th" and "US" is not, so the assert below holds for VN only
            // if the membership check ignores case.
            country(facebookFirst ? "VN" : "US", "vn,th");
            assertEquals(facebookFirst, DCountryUtil.isFacebookFirst(app));
            // first and second point at the live request lists, so their sizes can be read after
            // each lifecycle step without copying.
            List<String> first = facebookFirst ? NativeAd.testRequested : AdRequest.testRequested;
            List<String> second = facebookFirst ? AdRequest.testRequested : NativeAd.testRequested;
            for (Class<?> screen : screens) {
                // Reset for each screen, so the sizes count only the requests this screen makes.
                resetStandIns();
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity((Class<? extends Activity>) screen).create();
                // After create alone, exactly one request has gone to the first network and none
                // to the second: the fallback waits for the first network's no-fill callback.
                assertEquals(screen.getSimpleName(), 1, first.size());
                assertEquals(screen.getSimpleName(), 0, second.size());
                controller.start().resume().visible();
                // Idling the main looper delivers the pending no-fill, which sends the single
                // request to the second network; with both networks empty the slot keeps zero
                // children.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(screen.getSimpleName(), 1, first.size());
                assertEquals(screen.getSimpleName(), 1, second.size());
                assertEquals(screen.getSimpleName(), 0, slot(controller.get()).getChildCount());
            }
        }
    }

    @Test
    public void filledFacebookAdIsShownInTheSlot() {
        country("VN", "VN");
        NativeAd.testFill = true;
        // setup runs create, start, resume and visible, so isShown below can be true.
        LPopupActivity popup = Robolectric.buildActivity(LPopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, slot(popup).getChildCount());
        View ad = slot(popup).getChildAt(0);
        assertTrue(ad.isShown());
        assertEquals("Test Facebook ad", text(ad, R.id.native_ad_title));
        assertEquals("Body of the test Facebook ad", text(ad, R.id.native_ad_body));
        assertEquals("Install Now", text(ad, R.id.native_ad_call_to_action));
        assertNotNull(((ImageView) ad.findViewById(R.id.native_ad_icon)).getDrawable());
        // The filled Facebook ad must add one child view to the ad-choices container.
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildCount());
        // The first network filled, so AdMob is never asked.
        assertEquals(0, AdRequest.testRequested.size());
    }

    @Test
    public void filledAdmobAdsAreShownInTheirSlots() {
        country("US", "VN");
        // US is not on the list, so AdMob goes first; TEST_FILL_APP_INSTALL makes it return an
        // app-install ad, which must be shown in a NativeAppInstallAdView.
        AdRequest.testFill = AdRequest.TEST_FILL_APP_INSTALL;
        LPopupActivity popup = Robolectric.buildActivity(LPopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View installAd = slot(popup).getChildAt(0);
        assertTrue(installAd instanceof NativeAppInstallAdView);
        assertTrue(installAd.isShown());
        assertEquals("Test app install ad", text(installAd, R.id.ad_headline));
        assertEquals("Install", text(installAd, R.id.ad_call_to_action));
        assertNotNull(((ImageView) installAd.findViewById(R.id.ad_app_icon)).getDrawable());

        // Switching to content fill for the next screen checks that the other AdMob format is
        // inflated into a NativeContentAdView. The request lists are not reset between the two
        // screens, so the final assert covers both.
        AdRequest.testFill = AdRequest.TEST_FILL_CONTENT;
        AShortcutActivity shortcut = Robolectric.buildActivity(AShortcutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View contentAd = slot(shortcut).getChildAt(0);
        assertTrue(contentAd instanceof NativeContentAdView);
        assertEquals("Test content ad", text(contentAd, R.id.ad_headline));
        assertEquals("Body of the test content ad", text(contentAd, R.id.ad_body));
        assertNotNull(((ImageView) contentAd.findViewById(R.id.ad_image)).getDrawable());
        assertEquals(0, NativeAd.testRequested.size());
    }

    @Test
    public void removedAdsRequestNoAd() {
        country("VN", "VN");
        // Remove-ads is stored before the screens are built, and both fill flags are on, so an
        // empty slot can only mean that no request was made.
        CMySettings.setRemoveAds(app, true);
        NativeAd.testFill = true;
        AdRequest.testFill = AdRequest.TEST_FILL_APP_INSTALL;
        LPopupActivity popup = Robolectric.buildActivity(LPopupActivity.class).setup().get();
        AShortcutActivity shortcut = Robolectric.buildActivity(AShortcutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A sum of zero means neither network was asked by either screen.
        assertEquals(0, NativeAd.testRequested.size() + AdRequest.testRequested.size());
        assertEquals(0, slot(popup).getChildCount());
        assertEquals(0, slot(shortcut).getChildCount());
    }
}
