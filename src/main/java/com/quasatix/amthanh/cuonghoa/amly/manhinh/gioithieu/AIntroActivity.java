/*
 * Shows the tips in a swipeable pager with tab dots and, unless ads are removed, a Google banner
 * below them. The boolean extra under KEY_FIRST picks one of two modes. First-run mode shows a
 * skip button and sends back presses to the main screen. Otherwise a toolbar with an up arrow is
 * shown, and both up and back simply close the screen. The mode is read in onCreate before any
 * click or back press can use it.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.caunoi.VViewPagerTipsAdapter;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;

public class AIntroActivity extends AppCompatActivity {
    
    /**
     * A missing extra counts as false, so an intent without it opens the screen in toolbar mode.
     */
    public static final String KEY_FIRST = "first";
    LinearLayout llBanner;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    
    private Toolbar toolbar;
    private boolean isFirst = false;
    private TextView tvSkip;
    private com.google.android.gms.ads.AdView ggAdView;
    private AdView fbAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_intro);
        VolumeApp.sendEvent("intro_activity");
        getDataFromIntent();
        initView();
        if(!CMySettings.isRemoveAds(this))
            initBanner();
    }
    
    private void getDataFromIntent() {
        isFirst = getIntent().getBooleanExtra(KEY_FIRST, false);
        
        if (isFirst) {
            // The splash screen finished itself before opening this one, so skip has to start the
            // main screen explicitly rather than go back.
            tvSkip = findViewById(R.id.tvSkip);
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(AIntroActivity.this, AMainActivity.class));
                    finish();
                }
            });
        } else {
            // The toolbar is only looked up in this mode, so toolbar stays null in first-run mode
            // and tvSkip stays null here.
            toolbar = findViewById(R.id.toolBar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }
    
    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        VViewPagerTipsAdapter adapter = new VViewPagerTipsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tab_layout);
        // Passing true lets the tab dots follow later changes to the adapter's page list.
        tabLayout.setupWithViewPager(viewPager, true);
    }
    
    private void initBanner() {
        llBanner=findViewById(R.id.llTipBanner);
        initBannerGg();
    }
    /**
     * The banner is put into llBanner only once an ad has loaded, and removeAllViews clears any
     * earlier content first, so the container never holds two banners.
     */
    private void initBannerGg() {
        ggAdView=new com.google.android.gms.ads.AdView(this);
        // SMART_BANNER sizes the ad to the screen width.
        ggAdView.setAdSize(AdSize.SMART_BANNER);
        ggAdView.setAdUnitId(getString(R.string.gg_main_tip_result_banner));
        ggAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                llBanner.removeAllViews();
                llBanner.addView(ggAdView);
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        AdRequest adRequest=new AdRequest.Builder().build();
        ggAdView.loadAd(adRequest);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the toolbar's up arrow, which only toolbar mode turns on.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // In first-run mode there is no earlier screen to return to, so back opens the main
        // screen, just as skip does.
        if(isFirst){
            startActivity(new Intent(this,AMainActivity.class));
            finish();
        }else
            super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
        // Both ad views are released if they were created; either one may be null when ads are off
        // or its setup never ran.
        if(ggAdView!=null)
            ggAdView.destroy();
        if(fbAdView!=null)
            fbAdView.destroy();
        super.onDestroy();
    }
}
