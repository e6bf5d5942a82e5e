/*
 * Shows a "more games" screen that promotes one randomly picked app from a fixed list, fills a
 * container with a native ad and offers an in-app purchase that removes ads. onCreate starts
 * billing, builds the promo card, then loads an ad only when the remove-ads setting is off. Ad
 * loading starts with Facebook or Google, as DCountryUtil.isFacebookFirst decides, and each
 * network's failure handler hands over to the other. The billing callbacks share the
 * readyToPurchase flag with removeAds, and onActivityResult and onDestroy pass lifecycle events to
 * the same BillingProcessor.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CAdmobUtil;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupApp;
import com.quasatix.amthanh.cuonghoa.amly.model.MMoreGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own billing handler, so BillingProcessor reports initialization, purchases and
 * errors back through the callbacks below.
 */
public class AGameActivity extends Activity implements BillingProcessor.IBillingHandler {
    private Context context;
    private LinearLayout llNative;
    // Billing process
    private BillingProcessor bp;
    /**
     * Stays false until onBillingInitialized runs, so a tap on remove-ads before then only shows a
     * toast.
     */
    private boolean readyToPurchase = false;

    /**
     * Holds every promoted app; only the entry at the random index picked in initView is ever
     * shown or opened.
     */
    private ArrayList<MMoreGame> list;
    private ImageView ivIcon;
    private TextView tvName, tvDev;
    private View root;
    private TextView tvRemoveAds;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_game);

        VolumeApp.sendEvent("game_activity");

        context = this;

        // Init Billing process
        bp = BillingProcessor.newBillingProcessor(this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                this);
        // initialize is asynchronous from this method's point of view: readiness arrives later
        // through onBillingInitialized, not on return.
        bp.initialize();


        initView();
        // The remove-ads flag is read only here, so a purchase made on this screen leaves the
        // current ad in place until the activity is created again.
        if (!CMySettings.isRemoveAds(this)) {
            initNative();
        }

    }

    private void initView() {
        list = new ArrayList<>();
        list.add(new MMoreGame("Cooler Pro",
                "com.quasatix.phonecooler.smartcooler", R.drawable.ic_more_phone_cooler, R.drawable.ic_banner_phone_cooler_2, "Cool down in second"));
        list.add(new MMoreGame("Block Puzzle Jewel",
                "com.ziky.blockpuzzle.jewel.blockblack.blockgame", R.drawable.ic_more_blockpuzzle, R.drawable.ic_banner_block_classic, "Jelly Jam Mania 1010"));
        list.add(new MMoreGame("Dragon boy",
                "com.dragonboy.fighter", R.drawable.ic_more_dragon_boy, R.drawable.ic_banner_dragon_boy, "Dragon boy fighter game"));
        list.add(new MMoreGame("Ram Optimizer",
                "com.quasatix.ramoptimizer.booster", R.drawable.ic_more_ram, R.drawable.ic_banner_ram_optimizer, "Boost your RAM"));
        list.add(new MMoreGame("Cup on head",
                "com.zikysoft.cuponhead", R.drawable.ic_more_cuphead, R.drawable.ic_banner_cuphead, "Running game"));
        list.add(new MMoreGame("Antivirus",
                "com.quasatix.antivirus", R.drawable.ic_more_antivirus, R.drawable.ic_banner_antivirus, "Scan virus"));
        list.add(new MMoreGame("Happy Fruit Splash",
                "com.ziky.fruitsplash.match3", R.drawable.ic_more_noihoaqua, R.drawable.ic_banner_sample1, "Draw to win"));
        list.add(new MMoreGame("Battery Saver",
                "com.quasatix.batterysaver", R.drawable.ic_more_battery_saver, R.drawable.ic_banner_sample2, "Extend your battery"));
        list.add(new MMoreGame("Block Puzzle Classic",
                "com.ziky.blockpuzzle.jewel.blockgame.classic", R.drawable.ic_more_block_classic, R.drawable.ic_banner_block_classic, "Classic casual puzzle game"));
        list.add(new MMoreGame("Mp3 Media Player",
                "com.quasatix.musicplayer.equalizer", R.drawable.ic_more_music, R.drawable.ic_banner_mp3_player, "Volume Booster & Equalizer"));
        list.add(new MMoreGame("Egg Shooting",
                "com.eggshoot.bubbleshoot", R.drawable.ic_more_egg_shooting, R.drawable.ic_banner_egg_shooting, "Dinosaur egg shooting"));
        // nextInt(size) returns 0 to size-1, so with the 11 entries above pos falls in 0..10. For
        // example, pos 3 shows "Ram Optimizer" and its icon.
        final Random r = new Random();
        // pos is final and chosen once, so the click listener below opens the same app whose icon
        // and name are on screen.
        final int pos = r.nextInt(list.size());
        ivIcon = findViewById(R.id.ivIcon);
        ivIcon.setImageResource(list.get(pos).getIcon());
        tvName = findViewById(R.id.tvName);
        tvName.setText(list.get(pos).getName());
        tvDev = findViewById(R.id.tvDev);
        tvDev.setText(list.get(pos).getDev());
        root = findViewById(R.id.vRoot);
        // The whole card, not only the icon, is the tap target for opening the promoted app's
        // link.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LPopupApp.onClickApp(AGameActivity.this, list.get(pos).getLink());
            }
        });
        tvRemoveAds = findViewById(R.id.tvRemoveAds);
        tvRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAds();
            }
        });
    }

    private void initNative() {
        llNative = findViewById(R.id.llRoot);
        // Picks which network is tried first; the other network is used only from the first one's
        // failure callback.
        if (DCountryUtil.isFacebookFirst(context)) {
            initNativeFb();
        } else {
            initNativeGg();
        }
    }

    private void initNativeFb() {
        final NativeAd fbNative = new NativeAd(this, getString(R.string.fb_game_discovery_lockchargepop_native));
        fbNative.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to Google only when Facebook was tried first. If isFacebookFirst
                // gives the same answer on each call, the two handlers can't call each other back
                // and forth, so at most one fallback happens.
                if (DCountryUtil.isFacebookFirst(context)) {
                    initNativeGg();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Add the Ad view into the ad container.
                LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_small, llNative, false);
                // Clears anything already in the container, so only one ad view is ever shown,
                // whichever network filled it.
                llNative.removeAllViews();
                llNative.addView(adViewFb);

                ImageView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(fbNative.getAdTitle());
                nativeAdSocialContext.setText(fbNative.getAdSocialContext());
                nativeAdBody.setText(fbNative.getAdBody());
                nativeAdCallToAction.setText(fbNative.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = fbNative.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes into its own container in the inflated layout, and that
                // container is also listed as clickable below.
                AdChoicesView adChoicesView = new AdChoicesView(context, fbNative, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(adChoicesContainer);
                // Registers the whole container with the listed children as the ad's click
                // targets. Views not in the list get no ad click handling from this call.
                fbNative.registerViewForInteraction(llNative, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbNative.loadAd();
    }

    private void initNativeGg() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_game_discovery_lockchargepop_native));
        // Both app-install and content formats are requested; whichever one the loader returns
        // replaces the container's contents.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView)
                        getLayoutInflater().inflate(R.layout.native_gg_ad_app_install_small, null);
                CAdmobUtil.populateAppInstallAdView(appInstallAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView)
                        getLayoutInflater().inflate(R.layout.native_gg_ad_content_small, null);
                CAdmobUtil.populateContentAdView(contentAd, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });
        // Video creatives in the native ad start with sound on, since setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Mirror of the Facebook error path: Facebook is tried only when Google was the
                // first choice. This keeps a failed load from starting a second round on the same
                // network.
                if (!DCountryUtil.isFacebookFirst(AGameActivity.this)) {
                    initNativeFb();
                }
            }
        })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void removeAds() {
        // Purchases are attempted only after billing has reported it is initialized; otherwise the
        // user gets a toast and nothing else happens.
        if (readyToPurchase) {
            bp.purchase(this, "com.quasatix.volumebooster.removeads");
        } else {
            Toast.makeText(this, "Unable to initiate purchase", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId,
                                   @Nullable TransactionDetails details) {
        Toast.makeText(this, "Thanks for your Purchased!", Toast.LENGTH_SHORT).show();
        // Saves the remove-ads choice so later launches of this screen skip initNative; the ad
        // already shown is not removed here.
        CMySettings.setRemoveAds(this, true);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode,
                               @Nullable Throwable error) {
        Toast.makeText(this, "Unable to process billing", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {
        // Enables removeAds; until this callback arrives every purchase attempt is refused.
        readyToPurchase = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the result first; only results it doesn't consume go on to the
        // default Activity handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is torn down; the null check covers
        // a bp that was never assigned.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }
}
