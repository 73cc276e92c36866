/*
 * Builds the app's React Native view managers from the host's default packages, keyed by each
 * manager's name, and makes views through them the way the RN runtime would, with props wrapped in
 * a ReactStylesDiffMap. The app is started first because the ThemedReactContext is built on its
 * running activity. The first test checks plain props on a picker, a switch and a code input. The
 * second opens a plug-in RN page, creates the chart view inside it on a context built from that
 * page's activity, and checks that the chart asks for the logged history and draws entries from
 * it.
 */
package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.arn.base.BaseReactFragment;
import com.drabevan.arn.pkgs.ahcore.AHBaseReactPackage;
import com.drabevan.lib.chart.curvechart.CurveChart;
import com.drabevan.arn.utils.ReactUtil;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cloud.standin.ChartVoiceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The app's RN views, made as the RN runtime makes them from the host's packages: by name, with the page's props. */
@RunWith(RobolectricTestRunner.class)
public class RNViewsTest {
    private final AppStart app = new AppStart();
    /**
     * Holds the device history logs that the app is served; the chart test puts two points here
     * before the page opens.
     */
    private final ChartVoiceHandler logs = new ChartVoiceHandler();
    /**
     * Filled in start and keyed by getName(). A later package with the same name replaces an
     * earlier one, and a name that was never registered makes create throw a NullPointerException.
     */
    private final Map<String, ViewManager<?, ?>> managers = new HashMap<>();
    /**
     * Built on the running activity in start, and used by create for every view. The chart test
     * builds its own context instead.
     */
    private ThemedReactContext context;

    @Before
    public void start() throws Exception {
        // The contexts below read app.controller.get(), so the app is started before they are
        // built.
        app.start(logs);
        ReactApplicationContext reactContext = new ReactApplicationContext(app.controller.get());
        context = new ThemedReactContext(reactContext, app.controller.get());
        for (ReactPackage rnPackage : ReactUtil.getDefaultRnPackages()) {
            // React Native's own core views are not the app's.
            if (rnPackage instanceof AHBaseReactPackage) continue;
            for (Object manager : rnPackage.createViewManagers(reactContext)) {
                // Each item is cast to ViewManager to read the name it is registered under in RN.
                managers.put(((ViewManager<?, ?>) manager).getName(), (ViewManager<?, ?>) manager);
            }
        }
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Props are alternating keys and values. For example, create("AHPickView", "selectedIndex", 2)
     * looks up the manager named AHPickView and hands it the map {selectedIndex: 2}.
     */
    private Object create(String name, Object... props) {
        return managers.get(name).createView(context, new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
    }

    @Test
    public void theSwitchVerifyCodeAndPickerViewsTakeThePagesProps() {
        // Three items with selectedIndex 2 must leave the wheel on the third item, "High".
        WheelView picker = (WheelView) create("AHPickView", "selectedIndex", 2, "items", JavaOnlyArray.of("Low", "Mid", "High"));
        assertEquals(3, picker.getItemsCount());
        assertEquals(2, picker.getCurrentItem());
        assertEquals("High", picker.getAdapter().getItem(picker.getCurrentItem()));

        ImageView toggle = (ImageView) create("MelnovikSwitchView", "isSelected", false, "disabled", true);
        // isSelected false must show the off image, checked by the resource id the drawable was
        // created from. disabled true must turn the view off.
        assertEquals(R.mipmap.switch_off, Shadows.shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(toggle.isEnabled());

        // A hex color string must reach the first code cell as Color.RED, which is 0xFFFF0000.
        android.view.ViewGroup code = (android.view.ViewGroup) create("VerifyCodeView", "textColor", "#FF0000");
        assertEquals(Color.RED, ((TextView) code.findViewById(R.id.id_code1)).getCurrentTextColor());
    }

    /** The device chart in a plug-in's page: the view made with the page's params shows the history that the cloud logged. */
    @Test
    public void theChartViewDrawsTheDevicesHistoryInsideTheRnPage() throws Exception {
        String did = "lumi.158d00aa02";
        long now = System.currentTimeMillis();
        // Two points, two hours and one hour back at 3_600_000 ms per hour, logged under the key
        // that the page's dataKey array names.
        logs.putLog(did, "0.1.85", now - 2 * 3_600_000L, "2150").putLog(did, "0.1.85", now - 3_600_000L, "2300");
        RNPages.openRnPage(app, "lumi.sensor_ht.rn01", did);
        // The fragment the bridge holds as current is the RN page just opened, and its activity
        // hosts the chart.
        BaseReactFragment page = ArnBridge.Companion.getInstance().getCurrentFragmentRf().get();
        List<Object[]> js = new ArrayList<>();
        // The chart's context is built on the page's activity rather than on the activity the app
        // started with.
        ThemedReactContext bridged = new ThemedReactContext(RNPages.bridgedContext(page.requireActivity(), js), page.requireActivity());

        // The page's props as the bridge hands them over: native maps and arrays.
        WritableNativeMap params = new WritableNativeMap();
        params.putString("did", did);
        params.putString("model", "lumi.sensor_ht.rn01");
        params.putString("curveType", "curve");
        params.putString("serviceType", "TEMPERATURE");
        WritableNativeArray dataKey = new WritableNativeArray();
        dataKey.pushString("0.1.85");
        params.putArray("dataKey", dataKey);
        params.putString("dimension", "day");
        params.putString("pageTitle", "Temperature");
        params.putBoolean("supportShowDetail", true);
        WritableNativeMap props = new WritableNativeMap();
        props.putMap("params", params);
        // The props map holds a single "params" entry, which carries every setting the chart page
        // reads.
        View chart = (View) managers.get("AHChartPage").createView(bridged, new ReactStylesDiffMap(props), null, null);
        chart.setId(View.generateViewId());
        ((ViewGroup) page.requireView()).addView(chart, new ViewGroup.LayoutParams(1080, 1200));
        // Runs the main looper tasks due within the next 250 ms, so the work the view posts gets
        // started.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);

        // The body of the first recorded history request must carry the data key, showing that the
        // params reached the request.
        assertTrue(app.await("res/history/log").get(0).body.contains("0.1.85"));
        // The result of AppStart.until is asserted. It needs a CurveChart somewhere under the view
        // whose data holds at least one entry.
        assertTrue(AppStart.until(() -> {
            CurveChart drawn = find((ViewGroup) chart, CurveChart.class);
            return drawn != null && drawn.getData() != null && drawn.getData().getEntryCount() > 0;
        }));
    }

    /**
     * Searches depth-first in child order and returns the first view of the type. The group itself
     * is never tested, and null is returned when nothing matches.
     */
    private static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
