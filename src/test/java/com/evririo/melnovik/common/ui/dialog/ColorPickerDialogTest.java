/*
 * Starts the light profiles page with a dynamic profile that has one light state, then finds the
 * dynamic profile editor, which may be nested in child fragment managers. It scrolls to the
 * state's row, opens the row and its colour area, and takes the colour picker dialog. The test
 * then probes the picker outward from its centre until a touch changes the colour, confirms the
 * pick and saves the profile. Finally it checks the xy colour and the brightness stored in the
 * custom action the RmHandler received. Clicks post their work to the main looper, so the looper
 * is idled after each step.
 */
package com.evririo.melnovik.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.rm.extra.prefab.light.DynamicProfileEditFragment;
import com.drabevan.sdk.rm.extra.prefab.light.LightProfilesManagerActivity;
import com.drabevan.sdk.rm.extra.prefab.light.entity.LightQueueEntity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.RmHandler;

/**
 * Job 103: the colour picker as a light's dynamic profile shows it for one of its light states: a
 * colour touched on the ring and confirmed becomes the state's colour and is saved with the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    private static final String DID = "lumi.light.7";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    /**
     * The wildcard type lets the teardown destroy whichever page the test built.
     */
    private ActivityController<?> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aColourPickedOnTheRingBecomesTheLightStatesColour() throws Exception {
        // The state starts from this colour, turned into the xy long that the profile value
        // stores. The picker's first colour is read back later as "before".
        long blue = ArgbUtils.rgbToXy(0xFF289CF6, false);
        ProfilesEntity.DefaultCustomActionsBean profile = new ProfilesEntity.DefaultCustomActionsBean();
        profile.setCustomActionId("ca-3");
        profile.setActionType("1");
        profile.setCustomName("Party");
        profile.setIcon("scenario_a");
        // The profile holds one queue entry with light_level "80". The last assertion checks that
        // this field survives a change of colour.
        profile.setValue("{\"cycles\":0,\"mode\":2,\"endAction\":\"02\",\"queues\":[{\"light_level\":\"80\","
                + "\"duration\":\"2000\",\"transition_time\":\"500\",\"xy\":" + blue + "}]}");
        LightProfilesManagerActivity.startWithCustomBean(app.controller.get(), DID, "lumi.light.rgbac1", 1,
                "profiles_dynamic_rgb_brightness", profile, "{\"channel\":\"1\"}");
        // The profile page's intent is taken from the started activities and used to build the
        // page.
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the profile page is started", started);
        page = Robolectric.buildActivity(LightProfilesManagerActivity.class, started).setup();
        // The looper is idled so that pending fragment transactions commit before the editor is
        // searched for.
        ShadowLooper.idleMainLooper();
        DynamicProfileEditFragment editor = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments());
        assertNotNull("the dynamic profile editor is shown", editor);

        // The light state's row (under the title bar and the name and icon rows) scrolled to, opened, then its colour tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = editor.getView().findViewById(R.id.list);
        // The loop scans the editor's items for the first LightQueueEntity. It needs one to exist;
        // otherwise get() runs past the end.
        int row = 0;
        while (!(editor.items.get(row) instanceof LightQueueEntity)) row++;
        // Scrolling binds the state's row, so the findViewById calls below can reach the views
        // inside it.
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        // Opening the row reveals the colour area that the next click targets.
        editor.getView().findViewById(R.id.layout_dynamic_content).performClick();
        ShadowLooper.idleMainLooper();
        editor.getView().findViewById(R.id.layout_light_queue_rgb_area).performClick();
        ShadowLooper.idleMainLooper();
        // The cast also asserts that the latest dialog is the colour picker.
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ColorPickerView picker = dialog.findViewById(R.id.picker_view);
        // The colour before any touch is kept so that the probe can tell when a touch lands on the
        // ring.
        int before = picker.getSelectedColor();

        // A touch on the ring's right-hand side (a quarter turn from the top), found going out from the centre.
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // A fixed 600x600 layout puts the centre at (300, 300), which makes the probe's
        // coordinates predictable.
        picker.layout(0, 0, 600, 600);
        float y = picker.getHeight() / 2f;
        int at = 0;
        // The probe steps one pixel at a time from the centre to the right edge along the middle
        // row, stopping at the first radius that changes the colour. For example, if the ring
        // starts at 200 px, the touches at radii 1 to 199 change nothing and at ends as 200.
        for (float r = 1; r < picker.getWidth() / 2f && at == 0; r++) {
            touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f + r, y);
            if (picker.getSelectedColor() != before) at = (int) r;
        }
        // at stays 0 only if no touch out to the edge changed the colour.
        assertTrue("the ring takes the touch", at > 0);
        // The up event at the same point ends the gesture that picked the colour.
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() / 2f + at, y);
        int picked = picker.getSelectedColor();
        assertNotEquals(before, picked);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming closes the dialog.
        assertFalse(dialog.isShowing());

        // The expected value uses the same conversion as the seeded colour, this time applied to
        // the picked ARGB.
        long xy = ArgbUtils.rgbToXy(picked, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBar) editor.getView().findViewById(R.id.title_bar)).getTvRight().performClick();
        assertTrue("the profile reaches the cloud", AppStart.until(() -> !rm.customActions(DID).isEmpty()));
        JsonObject saved = rm.customActions(DID).get(0);
        // The saved "value" is a string holding a JSON array, and its first element holds the
        // queues.
        JsonArray sent = JsonParser.parseString(saved.get("value").getAsString()).getAsJsonArray();
        JsonObject state = sent.get(0).getAsJsonObject().getAsJsonArray("queues").get(0).getAsJsonObject();
        assertEquals(xy, state.get("xy").getAsLong());
        assertEquals("80", state.get("light_level").getAsString());
    }

    /**
     * Searches depth-first through the fragments and their child managers, returning the first
     * DynamicProfileEditFragment found or null.
     */
    private static DynamicProfileEditFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof DynamicProfileEditFragment) {
                return (DynamicProfileEditFragment) f;
            }
            // It recurses only into fragments that are added, because getChildFragmentManager
            // throws for a fragment that has not been attached.
            DynamicProfileEditFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
