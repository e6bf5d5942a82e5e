/*
 * Displays a fixed list of eleven entries in a vertical RecyclerView and, unless ads are removed,
 * one native ad in the llNative container. onCreate sets the layout, enables the action bar's up
 * arrow when an action bar exists, fills the list and then starts the ad load.
 * DCountryUtil.isFacebookFirst chooses whether the Facebook or the AdMob network goes first, and a
 * failure of the first network starts a load from the other. The Facebook ad uses a small layout
 * with no media view. Selecting the up arrow finishes the activity.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quasatix.amthanh.cuonghoa.amly.controller.CRVMoreGameAdapter;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.model.MMoreGame;

import java.util.ArrayList;
import java.util.List;

public class ADiscoveryActivity extends AppCompatActivity {
    private RecyclerView rvMore;
    private LinearLayout llNative;

    /**
     * Backing list shared with the adapter. Items appended to it appear only after
     * notifyDataSetChanged is called.
     */
    private ArrayList<MMoreGame> list;
    private CRVMoreGameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_discovery);
        VolumeApp.sendEvent("discovery_activity");

        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when there is one.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();

        if(!CMySettings.isRemoveAds(this)) {
            initNative();
        }
    }

    private void initView() {
        rvMore = findViewById(R.id.rv_more_game);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        rvMore.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvMore.setLayoutManager(mLayoutManager);

        list = new ArrayList<>();
        // The adapter gets this same list object, so entries added below reach it without passing
        // the list again.
        adapter = new CRVMoreGameAdapter(this, list);
        rvMore.setAdapter(adapter);


        // Entries are appended in display order. Each one passes two strings, two drawable ids and
        // a short text to MMoreGame.
        list.add( new MMoreGame(
                "Cooler Pro",
                "com.quasatix.phonecooler.smartcooler",
                R.drawable.ic_more_phone_cooler,
                R.drawable.ic_banner_phone_cooler_2,
                "Cool down in second"
        ));


        list.add( new MMoreGame(
                "Block Puzzle Jewel",
                "com.ziky.blockpuzzle.jewel.blockblack.blockgame",
                R.drawable.ic_more_blockpuzzle,
                R.drawable.ic_banner_block_classic,
                "Jelly Jam Mania 1010"
        ));


        list.add( new MMoreGame(
                "Dragon boy",
                "com.dragonboy.fighter",
                R.drawable.ic_more_dragon_boy,
                R.drawable.ic_banner_dragon_boy,
                "Dragon boy fighter game"
        ));


        list.add( new MMoreGame(
                "Ram Optimizer",
                "com.quasatix.ramoptimizer.booster",
                R.drawable.ic_more_ram,
                R.drawable.ic_banner_ram_optimizer,
                "Boost your RAM"
        ));


        list.add( new MMoreGame(
                "Cup on head",
                "com.zikysoft.cuponhead",
                R.drawable.ic_more_cuphead,
                R.drawable.ic_banner_cuphead,
                "Running game"
        ));


        list.add( new MMoreGame(
                "Antivirus",
                "com.quasatix.antivirus",
                R.drawable.ic_more_antivirus,
                R.drawable.ic_banner_antivirus,
                "Scan virus"
        ));


        list.add( new MMoreGame(
                "Happy Fruit Splash",
                "com.ziky.fruitsplash.match3",
                R.drawable.ic_more_noihoaqua,
                R.drawable.ic_banner_sample1,
                "Draw to win"
        ));


        list.add( new MMoreGame(
                "Battery Saver",
                "com.quasatix.batterysaver",
                R.drawable.ic_more_battery_saver,
                R.drawable.ic_banner_sample2,
                "Extend your battery"
        ));


        list.add( new MMoreGame(
                "Block Puzzle Classic",
                "com.ziky.blockpuzzle.jewel.blockgame.classic",
                R.drawable.ic_more_block_classic,
                R.drawable.ic_banner_block_classic,
                "Classic casual puzzle game"
        ));


        list.add( new MMoreGame(
                "Mp3 Media Player",
                "com.quasatix.musicplayer.equalizer",
                R.drawable.ic_more_music,
                R.drawable.ic_banner_mp3_player,
                "Volume Booster & Equalizer"
        ));


        list.add( new MMoreGame(
                "Egg Shooting",
                "com.eggshoot.bubbleshoot",
                R.drawable.ic_more_egg_shooting,
                R.drawable.ic_banner_egg_shooting,
                "Dinosaur egg shooting"
        ));


        // The adapter was attached while the list was still empty, so it must now be told that the
        // eleven entries exist, or nothing shows.
        adapter.notifyDataSetChanged();
    }

    private void initNative() {
        // llNative is looked up before any load starts, so every ad callback that writes into it
        // finds it set.
        llNative = findViewById(R.id.llNative);

        // Picks the first network. Both failure handlers repeat this check to decide whether to
        // try the other network.
        if (DCountryUtil.isFacebookFirst(this)) {
            initNativeFb();
        } else {
            initNativeGg();
        }

    }

    private void initNativeFb() {
        // Declared final so the anonymous listener can read it when the ad arrives.
        final NativeAd fbNative = new NativeAd(this, getString(R.string.fb_game_discovery_lockchargepop_native));
        fbNative.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to AdMob only when Facebook was the first choice
                if (DCountryUtil.isFacebookFirst(ADiscoveryActivity.this)) {
                    // While isFacebookFirst answers true, the AdMob failure handler skips its
                    // Facebook fallback, so the two networks cannot keep retrying each other.
                    initNativeGg();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(ADiscoveryActivity.this);
                // The small layout has no MediaView, so only the texts, the icon and the AdChoices
                // control are bound. Passing llNative as the parent without attaching keeps the
                // root's layout params.
                LinearLayout adViewFb = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_small, llNative, false);
                // Clearing first leaves exactly one ad in the container, whatever it held before.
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

                NativeAd.Image adIcon = fbNative.getAdIcon();
                // The SDK fetches the icon image into the ImageView asynchronously, so it may
                // appear after the text.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                LinearLayout adChoicesContainer =  adViewFb.findViewById(R.id.ad_choices_container);

                AdChoicesView adChoicesView = new AdChoicesView(ADiscoveryActivity.this, fbNative, true);
                adChoicesContainer.addView(adChoicesView);

                // Only these views register clicks as ad clicks; the rest of the container does
                // not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(adChoicesContainer);
                // Registers the container holding the ad for impression tracking, with clicks
                // limited to the listed views.
                fbNative.registerViewForInteraction(llNative, clickableViews);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // Asynchronous: onError or onAdLoaded runs later on the listener set above.
        fbNative.loadAd();
    }


    private void initNativeGg() {
        // One loader serves both native formats. The network returns one ad, and only the listener
        // for that format runs.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_game_discovery_lockchargepop_native));

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Inflated without a parent, then filled by CAdmobUtil before it replaces the
                // container's content.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.native_gg_ad_app_install, null);
                CAdmobUtil.populateAppInstallAdView(ad, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_gg_ad_content, null);
                CAdmobUtil.populateContentAdView(ad, adView);
                llNative.removeAllViews();
                llNative.addView(adView);
            }
        });

        // Video in these native ads starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to Facebook only when AdMob was the first choice
                if (!DCountryUtil.isFacebookFirst(ADiscoveryActivity.this)) {
                    // While isFacebookFirst answers false, the Facebook error handler will not
                    // call back into AdMob, so this fallback happens at most once.
                    initNativeFb();
                }
            }
        }).build();
        // Starts the asynchronous request with a default AdRequest. The result arrives through the
        // listeners registered on the builder.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and selecting it finishes the
        // activity. Any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
