/*
 * Shows the acti_privacy layout with an up arrow in the action bar. Choosing the home item
 * finishes the screen, and any other menu item goes to the default handling.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quasatix.amthanh.cuonghoa.amly.R;

/**
 * Shows the privacy text, opened from the splash's privacy link. Up and back close it.
 */
public class APrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_privacy);
        // getSupportActionBar returns null when the theme gives no action bar, so the check makes
        // the up arrow optional instead of throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
