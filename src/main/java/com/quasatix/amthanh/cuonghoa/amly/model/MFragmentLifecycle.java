/*
 * Declares a one-method callback, onResumeFragment, for fragment classes to implement.
 */
package com.quasatix.amthanh.cuonghoa.amly.model;

public interface MFragmentLifecycle
{
    public void onResumeFragment();
}
