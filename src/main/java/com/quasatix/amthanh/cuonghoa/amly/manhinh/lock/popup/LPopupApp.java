/*
 * Opens one of the promoted apps by package name, launching it when it is installed and otherwise
 * sending the user to its store page.
 */
package com.quasatix.amthanh.cuonghoa.amly.manhinh.lock.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class LPopupApp {

    /**
     * Package names passed from the five LPopupActivity buttons; each is checked for installation,
     * then launched or looked up in the store.
     */
    public static final String RAM_PACKAGE = "com.quasatix.ramoptimizer.booster";
    public static final String ANTIVIRUS_PACKAGE = "com.quasatix.antivirus";
    public static final String APP_LOCK_PACKAGE = "com.quasatix.phonesecurity.applock";
    public static final String BATTERY_PACKAGE = "com.quasatix.batterysaver";
    public static final String PHONE_PACKAGE = "com.quasatix.phonecooler.smartcooler";


    /**
     * The result of openApp is ignored, so an installed app with no launch intent leads to no
     * action and no store fallback.
     */
    public static void onClickApp(Context context, String packageName) {
        if (isAppInstalled(context, packageName)) {
            openApp(context, packageName);
        } else {
            callPlayStore(context, packageName);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which maps to
     * false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns false without starting anything when the package has no launch intent or starting it
     * throws; any exception is swallowed.
     */
    public static boolean openApp(Context context, String packageName) {
        boolean result = false;
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i != null) {
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(i);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static void callPlayStore(Context context, String packageName) {
        // A value containing http is treated as a full web URL and opened as is; otherwise a store
        // URI is built from the package name.
        if (packageName.contains("http")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(packageName)));
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

}
