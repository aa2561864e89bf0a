/*
 * Robolectric tests that drive MainActivity through its views: send fills the prefix and number
 * fields, picks a spinner position and clicks the button. Each test then reads either the intent
 * the click started or the error view, while the ad test uses a controller to step the activity
 * through later lifecycle states.
 */
package com.meldelin.android.sendwhats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call starts a new activity, so nothing entered for one spinner position carries over to
     * the next.
     */
    private MainActivity send(int app) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.preffix)).setText("+0034");
        ((EditText) activity.findViewById(R.id.number)).setText("0612 345-678");
        ((Spinner) activity.findViewById(R.id.w4bSpinner)).setSelection(app);
        activity.findViewById(R.id.button).performClick();
        return activity;
    }

    @Test
    public void opensChatInPickedApp() {
        // The array index is used as the spinner position, so the order must match the spinner's
        // entries.
        String[] packages = {"com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp"};
        for (int app = 0; app < packages.length; app++) {
            Intent i = shadowOf(send(app)).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            // Only digits survive, and the prefix also loses its leading zeros: "+0034" gives 34
            // and "0612 345-678" gives 0612345678.
            assertEquals("whatsapp://send/?phone=340612345678", i.getDataString());
            assertEquals(packages[app], i.getPackage());
        }
    }

    @Test
    public void showsRedErrorWhenAppMissing() {
        // Makes startActivity throw when nothing resolves the intent, as if the picked app were
        // not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TextView errorview = send(2).findViewById(R.id.errorview);
        assertEquals("You must have GBWhatsapp installed on your device", errorview.getText().toString());
        assertEquals(Color.RED, errorview.getCurrentTextColor());
    }

    @Test
    public void bannerGoesThroughLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
        // The test passes only if none of these lifecycle callbacks throws.
        controller.pause().resume().destroy();
    }
}
