/*
 * Shows one static tips page by inflating the frag_tip_one layout, with no behaviour of its own.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasatix.amthanh.cuonghoa.amly.R;

public class ATipOneFragment extends Fragment {
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_tip_one, container, false);
    }
}
