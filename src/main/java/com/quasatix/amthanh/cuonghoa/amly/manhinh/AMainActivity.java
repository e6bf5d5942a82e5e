/*
 * Main screen with two ViewPagers: a cover-flow strip and the five content pages. Each pager's
 * selection listener moves the other to the same position, and a content selection also calls that
 * page's onResumeFragment. onCreate also starts a request to the country URL from remote config,
 * which must already be set on FRemoteConfigs. onActivityResult can jump straight to the equalizer
 * or music page.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.caunoi.VViewPagerCoverFlow;
import com.quasatix.amthanh.cuonghoa.amly.caunoi.VViewPagerHomeAdapter;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DAsyncResponseHandler;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DHttpClient;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteConfigs;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey;

/**
 * Home screen: a cover-flow strip of the five pages above the content pager, the two kept on the
 * same position. The page that becomes current gets onResumeFragment.
 */
public class AMainActivity extends AppCompatActivity {
    /**
     * Positions in vpContent, used by onActivityResult to jump to these pages.
     */
    public static final int PAGE_EQUALIZER = 2;
    public static final int PAGE_MUSIC = 4;

    private ViewPager vpCoverFlow;
    private ViewPager vpContent;
    private VViewPagerHomeAdapter homeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_main);
        VolumeApp.sendEvent("main_activity");

        vpCoverFlow = findViewById(R.id.vpCoverFlow);
        vpContent = findViewById(R.id.vpContent);
        vpCoverFlow.setAdapter(new VViewPagerCoverFlow(this));
        homeAdapter = new VViewPagerHomeAdapter(getSupportFragmentManager());
        vpContent.setAdapter(homeAdapter);
        // All five pages stay alive (the music keeps playing); onResumeFragment refreshes them.
        vpContent.setOffscreenPageLimit(homeAdapter.getCount() - 1);

        vpCoverFlow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This does not loop: setting a pager to the item it already shows does not raise
                // onPageSelected again.
                vpContent.setCurrentItem(position);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                vpCoverFlow.setCurrentItem(position);
                // Only pages selected in vpContent are refreshed; a cover-flow swipe reaches this
                // through the setCurrentItem above.
                homeAdapter.getItem(position).onResumeFragment();
            }
        });

        findViewById(R.id.ivSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AMainActivity.this, ASettingsActivity.class));
            }
        });

        getCountry();
    }

    /**
     * Asks the country service once per open; the answer is stored for the ad order.
     */
    private void getCountry() {
        String url = FRemoteConfigs.getInstance().getConfig().getString(FRemoteKey.country_url);
        DHttpClient.get(url, new DAsyncResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // The response is handed to DCountryUtil together with this activity; a failed
                // request is ignored.
                DCountryUtil.parseJSONCountry(AMainActivity.this, content);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from the AResultActivity request is used; any other
        // result string leaves the page unchanged.
        if (requestCode == AResultActivity.REQUEST_RESULT && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra(AResultActivity.RESULT);
            if (AResultActivity.RESULT_EQUALIZER.equals(result))
                vpContent.setCurrentItem(PAGE_EQUALIZER);
            else if (AResultActivity.RESULT_MUSIC.equals(result))
                vpContent.setCurrentItem(PAGE_MUSIC);
        }
    }
}
