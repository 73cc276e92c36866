/*
 * Opens the filter-life page through ARouter with the JSON a filter widget passes under the
 * PageSkipUtils key. It builds the activity from the intent AppStart hands back, then checks that
 * the filter text reads the device_remain string followed by the value and a percent sign.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.CleanFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 74: the filter-life page a purifier's filter widget opens shows the life left that the widget holds. */
@RunWith(RobolectricTestRunner.class)
public class CleanFilterTest {
    private final AppStart app = new AppStart();
    private ActivityController<CleanFilterActivity> page;

    @Before
    public void start() throws Exception {
        // Started without a device handler, so the only value the test supplies is the one in the
        // routed extra.
        app.start();
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theFilterWidgetsValueIsShownAsTheLifeLeft() throws Exception {
        // What the device page's filter widget hands on (CommonWidgetViewBinder, "page_filter_value").
        ARouter.getInstance().build("/device/clean_filter")
                .withString("DEFAULT_DATA_KEY-PageSkipUtils", "{\"dataKey\":\"filter_life\",\"value\":\"37\"}").navigation();
        Intent started = AppStart.nextStartedActivity();
        // Checks that the route resolves to CleanFilterActivity before building it.
        assertEquals(CleanFilterActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CleanFilterActivity.class, started).setup();
        // Waits until the page has inflated the value view.
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.tv_filter_val) != null));
        TextView left = page.get().findViewById(R.id.tv_filter_val);
        // The value "37" from the JSON becomes the device_remain text plus "37%". The prefix is
        // read from the app's resources, so the check follows whatever string the app defines.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_remain) + "37%", left.getText().toString());
    }
}
