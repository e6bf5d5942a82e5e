/*
 * Runs the app's launch path without a device and renders the last screen to a PNG. The display is
 * fixed at 360x640 dp xhdpi and graphics are native, so drawing produces real pixels. Each started
 * activity is built up to visible, and the main looper gets five simulated seconds so timed
 * transitions fire before the next intent is read.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app as a launcher does (README). Robolectric is the host: it creates the
 * manifest's Application, this opens the MAIN/LAUNCHER activity (-Dlaunch.opens times), follows
 * each screen it starts, lets the main looper run and saves the last screen to -Dlaunch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The host's part: media info that a device's decoder would give.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each open builds a fresh activity and keeps only the last one; whatever screens they
        // start wait in the queue for the loop below.
        for (int open = Integer.getInteger("launch.opens", 1); open > 0; open--)
            activity = start(launcher);
        // Drains the started-activity queue in order. Intents with no component or aimed at
        // another package, such as store links, are skipped, and activities started while one is
        // followed join the same queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName()))
                activity = start(next);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi's density of 2, a 360 dp width
        // is 720 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.png", "screen.png"))) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + activity.getClass().getName());
    }

    private static Activity start(Intent intent) throws Exception {
        // The component's class is loaded by name and must subclass Activity, otherwise asSubclass
        // throws and the run fails.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }
}
