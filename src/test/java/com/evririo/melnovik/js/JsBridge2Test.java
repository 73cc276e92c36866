package com.evririo.melnovik.js;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The helpers a device widget's script calls as window.jsBridge in the device page's widget web view. */
@RunWith(RobolectricTestRunner.class)
public class JsBridge2Test {
    private final AppStart app = new AppStart();
    private JsBridge2 bridge;

    @Before
    public void start() throws Exception {
        app.start();
        DeviceViewModel device = new ViewModelProvider(app.controller.get()).get(DeviceViewModel.class);
        WebView widgets = device.getWebView();
        bridge = (JsBridge2) Shadows.shadowOf(widgets).getJavascriptInterface("jsBridge");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void unitsAndTextsForAWidgetScript() {
        assertEquals("25.5℃", bridge.getCurrentTemperature("2550"));
        assertEquals("25℃", bridge.getCurrentTemperature("2500"));
        assertEquals("21.3℃", bridge.getCurrentTemperatureOriginal("21.3"));
        String min = RuntimeEnvironment.getApplication().getString(R.string.common_time_min);
        String sec = RuntimeEnvironment.getApplication().getString(R.string.common_time_sec);
        assertEquals("2 " + min + "5 " + sec, bridge.converSecondToTimeStr("125"));
        assertEquals("2 " + min, bridge.converSecondToTimeStr("120"));
        assertEquals("", bridge.converSecondToTimeStr("-3"));
    }
}
