/*
 * Shows a launch screen with an animated icon, starts a background service and then sends the user
 * on to the main screen or to the intro. On the very first open the bottom bar with the privacy
 * and start buttons is shown and the screen waits for a tap. On later opens that bar is hidden and
 * the main screen opens on its own after a fixed delay. Unless ads are turned off in settings, a
 * Google interstitial is loaded at creation and shown, if it is ready, right after leaving for the
 * next screen.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.AIntroActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.util.LMyService;

public class ASplashActivity extends Activity implements View.OnClickListener {
    
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.vBottom)
    View vBottom;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvStart)
    TextView tvStart;
    
    private com.google.android.gms.ads.InterstitialAd ggInterstitialAd;
    private InterstitialAd fbInterstitialAd;
    /**
     * Holds the delayed jump to the main screen so that onDestroy can cancel it.
     */
    private final Handler handler = new Handler();
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_splash);
        VolumeApp.sendEvent("splash_activity");
        
        startService(new Intent(this, LMyService.class));
        
        ButterKnife.bind(this);
        initView();
        if (!CMySettings.isRemoveAds(this))
            initInterstitialAd();
        
        // The open counter is read before plusOpenApp raises it below, so a fresh install sees 0
        // here and every later launch takes the timed path.
        if (CMySettings.countOpenApp(this) == 0)
            vBottom.setVisibility(View.VISIBLE);
        else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the icon does not
            // shift.
            vBottom.setVisibility(View.INVISIBLE);
            // The delay is 3000 + 112 = 3112 ms, and the runnable runs on the main thread that
            // created the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 3000 + 112);
        }
        CMySettings.plusOpenApp(this);
    }
    
    private void initView() {
        ivLauncher.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_bubble_main));
        
        tvPrivacy.setOnClickListener(this);
        tvStart.setOnClickListener(this);
    }
    
    private void initInterstitialAd() {
        initInterstitialGg();
    }
    
    private void initInterstitialGg() {
        ggInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ggInterstitialAd.setAdUnitId(getResources().getString(R.string.gg_splash_ug_inter));
        ggInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        ggInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    
    /**
     * Shows the Facebook ad if one has loaded, otherwise the Google ad if it has loaded, and
     * nothing if neither is ready yet. Any exception from showing is printed and swallowed, so the
     * navigation already done still stands.
     */
    private void showInterstitial() {
        try {
            //show fb first
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded())
                fbInterstitialAd.show();
            else if (ggInterstitialAd != null && ggInterstitialAd.isLoaded())
                ggInterstitialAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrivacy:
                startActivity(new Intent(this, APrivacyActivity.class));
                break;
            case R.id.tvStart:
                goToIntro();
                break;
        }
    }
    
    /**
     * The next screen is started and this one finished before the ad is shown, so a failed or
     * missing ad never holds the user on the splash.
     */
    private void goToMain() {
        startActivity(new Intent(this, AMainActivity.class));
        finish();
        showInterstitial();
    }
    
    /**
     * Only the first-run start button takes this path, so the home screen shortcut is requested
     * once. KEY_FIRST tells the intro to run in first-run mode.
     */
    private void goToIntro() {
        addShortcut(this);
        startActivity(new Intent(this, AIntroActivity.class).putExtra(AIntroActivity.KEY_FIRST, true));
        finish();
        showInterstitial();
    }
    
    /**
     * Sends the launcher install-shortcut broadcast carrying a view intent that opens
     * AShortcutActivity, labelled with the boost string and the ic_shortcut icon. The extra
     * "duplicate" set to false asks the launcher not to add a second copy.
     */
    static void addShortcut(Activity activity) {
        
        //Adding shortcut for AShortcutActivity
        //on Home screen
        
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        shortcutIntent.setClassName(activity, AShortcutActivity.class.getName());
        
        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.boost));
        
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext
                        (activity, R.drawable.ic_shortcut));
        
        addIntent.putExtra("duplicate", false);
        addIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        activity.sendBroadcast(addIntent);
    }
    
    @Override
    protected void onDestroy() {
        // A screen left before the delay does not open the main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        // Only the Facebook ad has a destroy call here; the Google interstitial is not released.
        if (fbInterstitialAd != null)
            fbInterstitialAd.destroy();
        super.onDestroy();
    }
}
