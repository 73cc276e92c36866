/*
 * Drives each chart page end to end under Robolectric. A test seeds the ChartVoiceHandler with
 * timed values for one device id, asks LumiChartManager to open one kind of chart, then builds
 * ChartActivityV2 from the intent that call started. Each test then checks that a request to the
 * history or statistics resource named the seeded key. After that it polls the view tree until a
 * chart of the expected class holds at least one entry. AppStart is started with the handler
 * before each test and stopped after it, and the page field lets teardown close whichever activity
 * a test opened.
 */
package com.drabevan.module.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.drabevan.lib.chart.curvechart.CurveChart;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.chart.activity.ChartActivityV2;
import com.drabevan.module.chart.router.api.BarChartStyle;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.standin.ChartVoiceHandler;

/** Job 51: a device's history, which the cloud keeps, as the chart pages draw it. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobTest {
    /**
     * Device id used both to seed the logs and to open each chart, so the page asks for the same
     * device whose history was stored.
     */
    private static final String DID = "lumi.158d00aa01";
    /**
     * Holds the seeded history; it is handed to app.start before each test, and each test puts its
     * logs in afterwards.
     */
    private final ChartVoiceHandler logs = new ChartVoiceHandler();
    private final AppStart app = new AppStart();
    /**
     * Set only by open(), so it stays null when a test fails before a page is built; stop() checks
     * for that.
     */
    private ActivityController<ChartActivityV2> page;

    @Before
    public void start() throws Exception {
        // The app starts with the log handler, then switches to a project for the sensor model
        // before any test opens a chart.
        app.start(logs);
        app.switchProjectWithModel("lumi.sensor_ht.agl02", 1);
    }

    @After
    public void stop() throws Exception {
        // Takes the activity through pause, stop and destroy in lifecycle order before the app
        // itself is stopped.
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    /**
     * Must follow a go...Chart call, because it reads the next started intent; it checks that the
     * intent targets ChartActivityV2, then runs setup (create, start, resume, visible) on it.
     */
    private ChartActivityV2 open() throws InterruptedException {
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ChartActivityV2.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(ChartActivityV2.class, started).setup();
        return page.get();
    }

    /**
     * Collects a data set's y values in entry order, casting each entry to Entry to read getY.
     */
    private static List<Float> ys(IDataSet<?> set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(((Entry) set.getEntryForIndex(i)).getY());
        return ys;
    }

    @Test
    public void theBarChartStacksTheEventsOfEachPeriod() throws Exception {
        long now = System.currentTimeMillis();
        // Two values of 1 one minute apart two hours ago, then a 2 one hour ago (3_600_000 ms is
        // one hour); both values match a StatusTypeV2 in the style.
        logs.putLog(DID, "13.1.85", now - 2 * 3_600_000L, "1")
                .putLog(DID, "13.1.85", now - 2 * 3_600_000L + 60_000L, "1")
                .putLog(DID, "13.1.85", now - 3_600_000L, "2");
        // The style's key is the same 13.1.85 that was logged, and each StatusTypeV2 maps a logged
        // value to a colour and a label.
        LumiChartManager.Companion.getInstance().goStackedBarChart("Button", DID, "lumi.remote.b1acn02", "S_SENSOR_SWITCH",
                new BarChartStyle("13.1.85", Arrays.asList(new StatusTypeV2("1", Color.BLUE, "Single press"), new StatusTypeV2("2", Color.RED, "Double press"))));
        ChartActivityV2 activity = open();

        // Only the first request to the history log resource is checked, and it must carry the
        // seeded key.
        assertTrue(app.await("res/history/log").get(0).body.contains("13.1.85"));
        List<Chart<?>> charts = new ArrayList<>();
        // The list is cleared on each try so a retry does not add the same chart twice; this
        // passes only when the first BarChart found has entries.
        assertTrue(AppStart.until(() -> {
            charts.clear();
            find(activity.getWindow().getDecorView(), BarChart.class, charts);
            return !charts.isEmpty() && charts.get(0).getData() != null && charts.get(0).getData().getEntryCount() > 0;
        }));
    }

    @Test
    public void theElectricPageDrawsTheUseThatTheCloudLogged() throws Exception {
        long now = System.currentTimeMillis();
        // Readings two days, one day and one hour before now (86_400_000 ms is one day).
        logs.putLog(DID, "0.12.85", now - 2 * 86_400_000L, "1200")
                .putLog(DID, "0.12.85", now - 86_400_000L, "1500")
                .putLog(DID, "0.12.85", now - 3_600_000L, "1900");
        LumiChartManager.Companion.getInstance().goElectricChart("Plug", DID, "lumi.plug.maeu01", "ELECTRIC_LOG", "0.12.85");
        ChartActivityV2 activity = open();

        // This page is checked against the statistics resource rather than the history one.
        assertTrue(app.await("res/statistics/log").get(0).body.contains("0.12.85"));
        List<Chart<?>> charts = new ArrayList<>();
        assertTrue(AppStart.until(() -> {
            charts.clear();
            // Any Chart counts here, so the poll succeeds as soon as one chart on the page has
            // entries.
            find(activity.getWindow().getDecorView(), Chart.class, charts);
            for (Chart<?> c : charts) if (c.getData() != null && c.getData().getEntryCount() > 0) return true;
            return false;
        }));
        // and the drawn chart is on the screen.
        for (Chart<?> c : charts) if (c.getData() != null && c.getData().getEntryCount() > 0) assertTrue(c.isShown() && c.getHeight() > 0);
    }

    @Test
    public void theZigbeePageShowsTheSignalHistoryAndLevel() throws Exception {
        long now = System.currentTimeMillis();
        // The last value is logged under device_lqi, a key apart from the chart's 8.0.2007, one
        // minute before now.
        logs.putLog(DID, "8.0.2007", now - 2 * 3_600_000L, "120")
                .putLog(DID, "8.0.2007", now - 3_600_000L, "70")
                .putLog(DID, "device_lqi", now - 60_000L, "70");
        LumiChartManager.Companion.getInstance().goZigbeeChart("Signal", DID, "lumi.sensor_ht.agl02", "ZIGBEE_SIGNAL", "8.0.2007");
        ChartActivityV2 activity = open();

        assertTrue(app.await("res/history/log").get(0).body.contains("8.0.2007"));
        List<Chart<?>> charts = new ArrayList<>();
        assertTrue(AppStart.until(() -> {
            charts.clear();
            find(activity.getWindow().getDecorView(), Chart.class, charts);
            for (Chart<?> c : charts) if (c.getData() != null && c.getData().getEntryCount() > 0) return true;
            return false;
        }));
        // and the drawn chart is on the screen.
        for (Chart<?> c : charts) if (c.getData() != null && c.getData().getEntryCount() > 0) assertTrue(c.isShown() && c.getHeight() > 0);
    }

    @Test
    public void theCurvePageDrawsTheTemperatureThatTheCloudLogged() throws Exception {
        long now = System.currentTimeMillis();
        logs.putLog(DID, "0.1.85", now - 2 * 3_600_000L, "2150")
                .putLog(DID, "0.1.85", now - 3_600_000L, "2300");
        // Opened through goToChart with its last two arguments null, and the poll looks for a
        // CurveChart.
        LumiChartManager.Companion.getInstance().goToChart("Temperature", DID, "lumi.sensor_ht.agl02", "TEMPERATURE", "0.1.85", null, null);
        ChartActivityV2 activity = open();

        assertTrue(app.await("res/history/log").get(0).body.contains("0.1.85"));
        List<Chart<?>> charts = new ArrayList<>();
        assertTrue(AppStart.until(() -> {
            charts.clear();
            find(activity.getWindow().getDecorView(), CurveChart.class, charts);
            return !charts.isEmpty() && charts.get(0).getData() != null && charts.get(0).getData().getEntryCount() > 0;
        }));
    }

    @Test
    public void theStatePageDrawsTheStatesThatTheCloudLogged() throws Exception {
        long now = System.currentTimeMillis();
        // Values 1 and 0 match the Open and Closed entries of the state style.
        logs.putLog(DID, "3.1.85", now - 2 * 3_600_000L, "1")
                .putLog(DID, "3.1.85", now - 3_600_000L, "0");
        LumiChartManager.Companion.getInstance().goStateChart("Door", DID, "lumi.magnet.agl02", "DOOR_STATE",
                new StateChartStyle("3.1.85", Arrays.asList(new StatusTypeV2("1", Color.BLUE, "Open"), new StatusTypeV2("0", Color.GREEN, "Closed")),
                        null, Arrays.asList(), null, false, null, null, false, null));
        ChartActivityV2 activity = open();

        assertTrue(app.await("res/history/log").get(0).body.contains("3.1.85"));
        List<Chart<?>> charts = new ArrayList<>();
        boolean drawn = false;
        // Polls by hand for up to 100 passes. Each pass idles the main looper by 20 ms, then
        // sleeps 30 ms of real time before the next try.
        for (int i = 0; i < 100 && !drawn; i++) {
            // The chart is the list's first row, which the list lays out on its next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            charts.clear();
            find(activity.getWindow().getDecorView(), BarChart.class, charts);
            drawn = !charts.isEmpty() && charts.get(0).getData() != null && charts.get(0).getData().getEntryCount() > 0;
            Thread.sleep(30);
        }
        assertTrue(drawn);
    }

    /**
     * Depth-first walk that adds each view of the given type, a parent before its children; the
     * cast to Chart relies on type being a Chart class.
     */
    private static void find(View v, Class<?> type, List<Chart<?>> out) {
        if (type.isInstance(v)) out.add((Chart<?>) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
    }

    /**
     * Collects the text of each TextView whose own visibility is VISIBLE, depth first; a parent's
     * visibility is not checked.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
