/*
 * Supplies five fixed pager pages, each an inflated layout showing an icon and a title for one app
 * section. instantiateItem builds and attaches the page view and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes it from the
 * container.
 */
package com.quasatix.amthanh.cuonghoa.amly.caunoi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class VViewPagerCoverFlow extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    public VViewPagerCoverFlow(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed page count matching the five cases in instantiateItem.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then attached by hand below; the pager needs the view added
        // before it is returned.
        View view = this.layoutInflater.inflate(R.layout.view_coverflow_layout, null);
        ImageView ivThumb = view.findViewById(R.id.ivThumb);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Position picks the icon and title; for example, position 2 shows the equalizer icon and
        // string, and other positions keep the layout's defaults.
        switch (position) {
            case 0:
                ivThumb.setImageResource(R.drawable.ic_m_gift_checked);
                tvTitle.setText(context.getString(R.string.tips));
                break;
            case 1:
                ivThumb.setImageResource(R.drawable.ic_m_boost_checked);
                tvTitle.setText(context.getString(R.string.volume_booster));
                break;
            case 2:
                ivThumb.setImageResource(R.drawable.ic_m_equalizer_checked);
                tvTitle.setText(context.getString(R.string.equalizer));
                break;
            case 3:
                ivThumb.setImageResource(R.drawable.ic_m_control_checked);
                tvTitle.setText(context.getString(R.string.volume_control));
                break;
            case 4:
                ivThumb.setImageResource(R.drawable.ic_m_visualizer_checked);
                tvTitle.setText(context.getString(R.string.visualizer));
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
