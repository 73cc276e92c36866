package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.arn.pkgs.ahcore.AHBaseReactPackage;
import com.drabevan.arn.utils.ReactUtil;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app's RN views, made as the RN runtime makes them from the host's packages: by name, with the page's props. */
@RunWith(RobolectricTestRunner.class)
public class RNViewsTest {
    private final AppStart app = new AppStart();
    private final Map<String, ViewManager<?, ?>> managers = new HashMap<>();
    private ThemedReactContext context;

    @Before
    public void start() throws Exception {
        app.start();
        ReactApplicationContext reactContext = new ReactApplicationContext(app.controller.get());
        context = new ThemedReactContext(reactContext, app.controller.get());
        for (ReactPackage rnPackage : ReactUtil.getDefaultRnPackages()) {
            // React Native's own core views are not the app's.
            if (rnPackage instanceof AHBaseReactPackage) continue;
            for (Object manager : rnPackage.createViewManagers(reactContext)) {
                managers.put(((ViewManager<?, ?>) manager).getName(), (ViewManager<?, ?>) manager);
            }
        }
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private Object create(String name, Object... props) {
        return managers.get(name).createView(context, new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
    }

    @Test
    public void theSwitchVerifyCodeAndPickerViewsTakeThePagesProps() {
        WheelView picker = (WheelView) create("AHPickView", "selectedIndex", 2, "items", JavaOnlyArray.of("Low", "Mid", "High"));
        assertEquals(3, picker.getItemsCount());
        assertEquals(2, picker.getCurrentItem());
        assertEquals("High", picker.getAdapter().getItem(picker.getCurrentItem()));

        ImageView toggle = (ImageView) create("MelnovikSwitchView", "isSelected", false, "disabled", true);
        assertEquals(R.mipmap.switch_off, Shadows.shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(toggle.isEnabled());

        android.view.ViewGroup code = (android.view.ViewGroup) create("VerifyCodeView", "textColor", "#FF0000");
        assertEquals(Color.RED, ((TextView) code.findViewById(R.id.id_code1)).getCurrentTextColor());
    }
}
