/*
 * Robolectric test of the main screen's equalizer page, driven only through its views: the on/off
 * switch, the preset dialog, the bass and virtualizer sliders, then teardown. A custom Equalizer
 * shadow answers the preset queries, so the dialog has three entries. The page's effect objects
 * are read from the fragment by reflection and checked after each action, and after destroy every
 * effect must refuse calls.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quasatix.amthanh.cuonghoa.amly.caunoi.VViewPagerHomeAdapter;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.DeviceEqualizer.class)
public class EqualizerTest {

    /** Stands in for a device's equalizer, which (unlike Robolectric's) has presets. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        static final String[] PRESETS = {"Normal", "Rock", "Jazz"};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            if (key.equals(ints(Equalizer.PARAM_GET_NUM_OF_PRESETS))) {
                // The preset count is answered as a single native-order short, here 3.
                return Optional.of(wrap(buffer(2).putShort((short) PRESETS.length)));
            }
            for (int i = 0; i < PRESETS.length; i++) {
                if (key.equals(ints(Equalizer.PARAM_GET_PRESET_NAME, i))) {
                    byte[] name = PRESETS[i].getBytes();
                    // Each name is answered as its bytes followed by a zero terminator: "Rock"
                    // becomes 5 bytes.
                    return Optional.of(wrap(buffer(name.length + 1).put(name).put((byte) 0)));
                }
            }
            return super.getDefaultParameter(key);
        }

        /**
         * Builds a key the way requests arrive, each int as 4 native-order bytes, so
         * PARAM_GET_PRESET_NAME with index 1 gives 8 bytes.
         */
        private static ByteBuffer ints(int... values) {
            ByteBuffer b = buffer(4 * values.length);
            for (int v : values) b.putInt(v);
            return wrap(b);
        }

        /**
         * Rewrapping the backing array resets position to 0 and limit to its full length.
         * ByteBuffer.equals compares only the remaining bytes, so a buffer still positioned at the
         * end of its writes would compare as empty.
         */
        private static ByteBuffer wrap(ByteBuffer b) {
            return ByteBuffer.wrap(b.array());
        }

        private static ByteBuffer buffer(int size) {
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }
    }

    @Test
    public void equalizerPage_switchPresetAndSliders() {
        ActivityController<AMainActivity> controller = Robolectric.buildActivity(AMainActivity.class).setup();
        AMainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.vpContent);
        // Idling after the page change runs the pending layout, so the page's views exist before
        // the lookups below.
        pager.setCurrentItem(AMainActivity.PAGE_EQUALIZER);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = ((VViewPagerHomeAdapter) pager.getAdapter()).getItem(AMainActivity.PAGE_EQUALIZER);
        Equalizer equalizer = ReflectionHelpers.getField(page, "equalizer");
        BassBoost bassBoost = ReflectionHelpers.getField(page, "bassBoost");
        Virtualizer virtualizer = ReflectionHelpers.getField(page, "virtualizer");
        // The effects start disabled, and one click on the switch must enable all three together.
        assertFalse(equalizer.getEnabled());

        SwitchCompat btSwitch = activity.findViewById(R.id.switch_button);
        btSwitch.performClick();
        assertTrue(equalizer.getEnabled());
        assertTrue(bassBoost.getEnabled());
        assertTrue(virtualizer.getEnabled());

        activity.findViewById(R.id.vGenre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second entry, "Rock" in PRESETS. The click must apply it, show its
        // name and close the dialog.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals("Rock", ((TextView) activity.findViewById(R.id.tvGenre)).getText().toString());
        assertFalse(dialog.isShowing());

        View bassLayout = activity.findViewById(R.id.layout_bass_booster);
        ((SeekBar) bassLayout.findViewById(R.id.seekBar)).setProgress(500);
        // Progress maps straight to strength, and the label shows a tenth of it as a percentage:
        // 500 gives "50 %".
        assertEquals(500, bassBoost.getRoundedStrength());
        assertEquals("50 %", ((TextView) activity.findViewById(R.id.tv_change_bassboost)).getText().toString());

        View virtualizerLayout = activity.findViewById(R.id.layout_vituarlizer);
        ((SeekBar) virtualizerLayout.findViewById(R.id.seekBar)).setProgress(250);
        // Same rule for the virtualizer: 250 gives strength 250 and "25 %".
        assertEquals(250, virtualizer.getRoundedStrength());
        assertEquals("25 %", ((TextView) activity.findViewById(R.id.tv_change_virtualizer)).getText().toString());

        // Destroy must release all three effects; a released effect throws IllegalStateException
        // on any call.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, equalizer::getEnabled);
        assertThrows(IllegalStateException.class, bassBoost::getEnabled);
        assertThrows(IllegalStateException.class, virtualizer::getEnabled);
    }
}
