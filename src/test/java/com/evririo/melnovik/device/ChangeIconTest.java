/*
 * Drives the icon-choosing page under Robolectric through its two entry bundles: a device
 * service's bundle and a switch key's category bundle. Each test routes with ARouter, takes the
 * intent AppStart hands back, and builds the page from it. It then waits for the grid to hold the
 * three light icons put into the device handler in setup, picks one, and confirms with the title
 * bar's right text. It checks that the page finishes with the chosen icon in its result. The
 * service test also waits for the custom-config request and checks that the handler saved the icon
 * for that device and data key.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconActivity;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconFragment;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cloud.standin.DeviceHandler;

/** Job 67: a device service's icon changed on the icon page the settings page opens; a switch key's icon chosen from
 * its category's icons on the page the switch settings open. */
@RunWith(RobolectricTestRunner.class)
public class ChangeIconTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    /**
     * Set only once a test builds the page. Teardown winds it down only when it is non-null, so a
     * test that fails earlier still stops the app.
     */
    private ActivityController<ChangeIconActivity> page;

    @Before
    public void start() throws Exception {
        // The tests expect the grid to list these in this order, so adapter position 1 is
        // light_desk and position 2 is light_strip. Both tests wait for exactly this count of 3.
        device.putIcons("light", Arrays.asList("light_ceiling", "light_desk", "light_strip"));
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        // Pause, stop and destroy run the activity lifecycle down before the app itself stops.
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theIconChosenIsSavedForTheDeviceAndHandedBack() throws Exception {
        BlockDetailEntity service = new BlockDetailEntity();
        service.setSubjectId("did-light");
        service.setDataKey("light_status");
        service.setCategory("light");
        service.setIconId("light_ceiling");
        // Navigation here does not give the test an activity. The test takes the started intent
        // from AppStart and builds the page from it with Robolectric.
        ARouter.getInstance().build("/scene/ChangeIconActivity").with(ChangeIconFragment.buildServiceIconBundle(service)).navigation();
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(ChangeIconActivity.class, started).setup();
        RecyclerView grid = page.get().findViewById(R.id.recyclerview);
        // The icons arrive after setup, so until polls the adapter until it holds the category's
        // three icons.
        assertTrue(AppStart.until(() -> grid.getAdapter().getItemCount() == 3));
        page.visible();
        // A fixed 1080x1920 measure and layout give the RecyclerView a size, so it binds view
        // holders. Without them, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The result is not asserted, so if no holder appears the click below throws instead.
        AppStart.until(() -> grid.findViewHolderForAdapterPosition(1) != null);

        // Position 1 is light_desk, the name asserted in the result and in the saved config.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        TitleBar titleBar = page.get().findViewById(R.id.title_bar);
        // The title bar's right text confirms the choice. It starts the save and then the finish.
        titleBar.getTvRight().performClick();
        // The config request is awaited first, so the handler holds the saved icon before it is
        // read.
        app.await("app/view/custom/config");
        ShadowActivity shadow = Shadows.shadowOf(page.get());
        assertTrue(AppStart.until(() -> page.get().isFinishing()));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The service flow hands the icon back under the extra "icon", while the switch-key flow
        // uses "iconId".
        assertEquals("light_desk", shadow.getResultIntent().getStringExtra("icon"));
        assertEquals("light_desk", device.customConfig("did-light", "light_status").get("icon").getAsString());
    }

    @Test
    public void aSwitchKeysIconIsChosenFromItsCategorysIcons() throws Exception {
        // What the switch settings' icon row hands on (SwitchSettingFragment.onItemClickListener).
        ARouter.getInstance().build("/scene/ChangeIconActivity")
                .with(ChangeIconFragment.buildCategoryIconBundle("light_ceiling", "light", false)).navigation();
        // The category bundle carries the current icon, the category and a false flag instead of a
        // service entity.
        page = Robolectric.buildActivity(ChangeIconActivity.class, AppStart.nextStartedActivity()).setup();
        RecyclerView grid = page.get().findViewById(R.id.recyclerview);
        assertTrue("the category's icons are shown", AppStart.until(() -> grid.getAdapter().getItemCount() == 3));
        page.visible();
        // The whole decor view is laid out, not only the grid. This makes getLocationInWindow give
        // true window coordinates for a touch dispatched from the decor view.
        View window = page.get().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        AppStart.until(() -> grid.findViewHolderForAdapterPosition(2) != null);

        // A finger on the third icon's middle.
        View icon = grid.findViewHolderForAdapterPosition(2).itemView;
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // These are the middle of the icon in window coordinates. For example, an icon at (0, 400)
        // that is 360 wide and 200 high gives x = 180 and y = 500.
        float x = at[0] + icon.getWidth() / 2f;
        float y = at[1] + icon.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the same point pass through the real touch path and
        // the item's touch handling, unlike performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work the touch posted before the choice is confirmed.
        ShadowLooper.idleMainLooper();
        ((TitleBar) page.get().findViewById(R.id.title_bar)).getTvRight().performClick();
        assertTrue(AppStart.until(() -> page.get().isFinishing()));
        // Position 2 is light_strip.
        assertEquals("light_strip", Shadows.shadowOf(page.get()).getResultIntent().getStringExtra("iconId"));
    }
}
