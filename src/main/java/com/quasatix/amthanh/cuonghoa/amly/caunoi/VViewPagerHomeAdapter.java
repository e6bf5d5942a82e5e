/*
 * Backs the home pager with five section fragments in a fixed order: position 0 is
 * FNativeFragment, followed by the booster, equalizer, control and music player fragments. The
 * constructor creates each fragment once, and getItem returns those same instances, so whenever
 * the state adapter asks for a page again it gets the earlier fragment object.
 */
package com.quasatix.amthanh.cuonghoa.amly.caunoi;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quasatix.amthanh.cuonghoa.amly.amnhac.SMusicPlayerFragment;
import com.quasatix.amthanh.cuonghoa.amly.equalizer.EEqualizerFragment;
import com.quasatix.amthanh.cuonghoa.amly.frag.FBoosterFragment;
import com.quasatix.amthanh.cuonghoa.amly.frag.FControlFragment;
import com.quasatix.amthanh.cuonghoa.amly.frag.FNativeFragment;
import com.quasatix.amthanh.cuonghoa.amly.model.MMyFragment;

public class VViewPagerHomeAdapter extends FragmentStatePagerAdapter {

    /**
     * Held for the adapter's lifetime; each one is shared by every getItem call for its position.
     */
    private MMyFragment nativeFragment, boosterFragment, equalizerFragment, controlFragment, musicPlayerFragment;

    public VViewPagerHomeAdapter(FragmentManager fm) {
        super(fm);
        nativeFragment = new FNativeFragment();
        boosterFragment = new FBoosterFragment();
        equalizerFragment = new EEqualizerFragment();
        controlFragment = new FControlFragment();
        musicPlayerFragment = new SMusicPlayerFragment();
    }

    @Override
    public MMyFragment getItem(int position) {
        // Positions outside 0 to 4 return null; getCount keeps the pager within that range.
        MMyFragment fragment = null;
        switch (position) {
            case 0:
                fragment = nativeFragment;
                break;

            case 1:
                fragment = boosterFragment;
                break;

            case 2:
                fragment = equalizerFragment;
                break;

            case 3:
                fragment = controlFragment;
                break;

            case 4:
                fragment = musicPlayerFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
