/*
 * Support-library Fragment base class that implements onResumeFragment as an empty, overridable
 * no-op.
 */
package com.quasatix.amthanh.cuonghoa.amly.model;

import android.support.v4.app.Fragment;

public class MMyFragment extends Fragment implements MFragmentLifecycle
{
    @Override
    public void onResumeFragment() {

    }
}
