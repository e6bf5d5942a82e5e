/*
 * Feeds a five-page tips pager, mapping positions 0 through 4 to tip fragments one through five.
 * Unlike the home adapter, getItem constructs a new fragment on every call, so no fragment
 * instance is kept between pages.
 */
package com.quasatix.amthanh.cuonghoa.amly.caunoi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.ATipFiveFragment;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.ATipFourFragment;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.ATipOneFragment;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.ATipThreeFragment;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.ATipTwoFragment;

public class VViewPagerTipsAdapter extends FragmentStatePagerAdapter {

    public VViewPagerTipsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 4 falls through the switch and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ATipOneFragment();
                break;
            case 1:
                fragment = new ATipTwoFragment();
                break;
            case 2:
                fragment = new ATipThreeFragment();
                break;
            case 3:
                fragment = new ATipFourFragment();
                break;
            case 4:
                fragment = new ATipFiveFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 5;
    }
}
