/*
 * Builds the settings screen. onCreate inflates acti_settings, binds the rows with ButterKnife,
 * makes the toolbar the action bar and sends every row's click through the single onClick switch.
 * A row either calls a static helper of another screen (shortcut creation, store page), opens an
 * activity, or shows a dialog with the installed version. A native ad is put into llNative only
 * while the remove-ads setting is off, and up in the toolbar finishes the screen.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasatix.amthanh.cuonghoa.amly.R;
import com.quasatix.amthanh.cuonghoa.amly.VolumeApp;
import com.quasatix.amthanh.cuonghoa.amly.controller.CMySettings;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.gioithieu.AIntroActivity;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup.LPopupApp;

/**
 * Settings screen: shortcut, help, about, remove ads, discovery and rate rows, with a native ad
 * in llNative.
 */
public class ASettingsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.llVolumeBoosterShortcut)
    View llVolumeBoosterShortcut;
    @BindView(R.id.llHelp)
    View llHelp;
    @BindView(R.id.llAboutUs)
    View llAboutUs;
    @BindView(R.id.llRemoveAds)
    View llRemoveAds;
    @BindView(R.id.llDiscovery)
    View llDiscovery;
    @BindView(R.id.llRate)
    View llRate;
    @BindView(R.id.llNative)
    LinearLayout llNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_settings);
        VolumeApp.sendEvent("settings_activity");
        // ButterKnife.bind looks the annotated ids up in the inflated layout, so it must run after
        // setContentView; until then every bound field is null and the listener calls below would
        // throw.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        llVolumeBoosterShortcut.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llRemoveAds.setOnClickListener(this);
        llDiscovery.setOnClickListener(this);
        llRate.setOnClickListener(this);

        // When ads are removed nothing is requested and llNative stays empty. The loading code
        // belongs to AShortcutActivity and is reused here with this screen's slot.
        if (!CMySettings.isRemoveAds(this)) AShortcutActivity.initNative(this, llNative);
    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the six rows registered in onCreate; a click from any other
        // view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.llVolumeBoosterShortcut:
                ASplashActivity.addShortcut(this);
                break;
            case R.id.llHelp:
                startActivity(new Intent(this, AIntroActivity.class));
                break;
            case R.id.llAboutUs:
                showAboutUs();
                break;
            case R.id.llRemoveAds:
                startActivity(new Intent(this, AGameActivity.class));
                break;
            case R.id.llDiscovery:
                startActivity(new Intent(this, ADiscoveryActivity.class));
                break;
            case R.id.llRate:
                // The rate choice is stored in settings before the store page for this app's own
                // package is opened.
                CMySettings.setClickRate(this, true);
                LPopupApp.callPlayStore(this, getPackageName());
                break;
        }
    }

    private void showAboutUs() {
        // version stays empty if the package lookup throws, and the dialog then shows the app name
        // and version label with nothing after them.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The message joins app name, version label and versionName with single spaces; the OK
        // button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_about_us)
                .setMessage(getString(R.string.app_name) + " " + getString(R.string.settings_version) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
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
