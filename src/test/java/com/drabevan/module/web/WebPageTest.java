package com.drabevan.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.web.launcher.WebViewLauncher;
import com.drabevan.module.web.ui.WebActivity;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import cloud.ellazo.UrlBuilder;
import cloud.standin.CloudStandIn;

/** The web module's pages: WebViewLauncher opens WebActivity, whose page loads only allow-listed URLs and reaches the cloud through queryTransfer. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final AppStart app = new AppStart();

    @Before
    public void start() throws Exception {
        app.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private WebActivity open(String url) throws Exception {
        // The launcher only starts an intent; the activity is then built from that intent, and
        // setup runs it through to resumed.
        WebViewLauncher.startWebActivity(app.controller.get(), url, "Help");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    private static ShadowWebView shadow(WebActivity page) {
        return Shadows.shadowOf((WebView) page.getWebFragment().getWebView());
    }

    @Test
    public void anAllowListedPageOpensWithTheUserAndAnotherHostIsRefused() throws Exception {
        WebActivity page = open("https://help.company.example/faq?topic=plug");
        String loaded = shadow(page).getLastLoadedUrl();
        // The loaded URL keeps the page's own query and appends the user's id as a further
        // parameter, followed by more parameters that are not checked here.
        assertTrue(loaded, loaded.startsWith("https://help.company.example/faq?topic=plug&userId=user-7&"));

        page.loadUrl("https://elsewhere.example/faq");
        page.loadUrlDirectly("file:///sdcard/page.html");
        // Neither a URL on another host nor a local file replaces the last loaded URL, even
        // through loadUrlDirectly.
        assertEquals(loaded, shadow(page).getLastLoadedUrl());
    }

    @Test
    public void queryTransferReachesTheCloudSignedAndAnswersThePage() throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", "lumi.plug.1");
        device.addProperty("deviceName", "Desk plug");
        device.addProperty("positionId", "home-1");
        app.cloud.putDevice(device);
        WebActivity page = open("https://company.example/devices");

        String call = "{\"queryUrl\":\"/app/position/device/query\",\"queryType\":\"GET\",\"onSuccess\":\"onDevices\","
                + "\"queryParams\":{\"positionId\":\"home-1\",\"startIndex\":0,\"size\":20}}";
        WebView web = (WebView) page.getWebFragment().getWebView();
        // The prompt result's callback does nothing; the outcome is read from the web view, not
        // from the prompt result.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The page's prompt("queryTransfer", params), as the web view hands it to its chrome client.
        shadow(page).getWebChromeClient().onJsPrompt(web, "https://company.example/devices", "queryTransfer", call, result);

        // The first request matching the path; for a GET, the page's queryParams end up in the
        // URL's query.
        CloudStandIn.Received request = app.await("app/position/device/query").get(0);
        assertEquals("home-1", request.url.queryParameter("positionId"));
        assertEquals("token-7", request.header("Token"));
        assertNotNull(request.header("Sign"));
        // The answer arrives asynchronously as an H5Invoke call named after onSuccess, so it is
        // polled for.
        assertTrue(AppStart.until(() -> String.valueOf(shadow(page).getLastEvaluatedJavascript()).startsWith("H5Invoke(\"onDevices\"")));
        assertTrue(shadow(page).getLastEvaluatedJavascript().contains("Desk plug"));
    }

    @Test
    public void anAiotPageOpensInTheSettingPageWithItsParamsAndItsQueryIsAnswered() throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", "lumi.plug.2");
        device.addProperty("deviceName", "Hall plug");
        device.addProperty("positionId", "home-1");
        app.cloud.putDevice(device);
        SettingWebActivity.openAiotPageWithParams(app.controller.get(), UrlBuilder.PageType.FAMILY_INVITE_SHARE, "homeId=home-1");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(SettingWebActivity.class.getName(), started.getComponent().getClassName());
        SettingWebActivity host = Robolectric.buildActivity(SettingWebActivity.class, started).setup().get();
        // A one-element array, so the lambda can store the web view it finds.
        WebView[] web = new WebView[1];
        // The web view may only appear after setup, so it is polled for by id.
        assertTrue(AppStart.until(() -> (web[0] = host.findViewById(R.id.web_view)) != null));
        ShadowWebView page = Shadows.shadowOf(web[0]);
        // The params are appended to the page URL exactly as given, with no separator added.
        assertEquals(UrlBuilder.getPageUrl(UrlBuilder.PageType.FAMILY_INVITE_SHARE) + "homeId=home-1", page.getLastLoadedUrl());

        String call = "{\"queryUrl\":\"/app/position/device/query\",\"queryType\":\"GET\",\"onSuccess\":\"onDevices\","
                + "\"queryParams\":{\"positionId\":\"home-1\"}}";
        page.getWebChromeClient().onJsPrompt(web[0], page.getLastLoadedUrl(), "queryTransfer", call, new JsPromptResult(r -> { }));
        // The settings page's own web view takes the same queryTransfer path and sends the user's
        // token.
        assertEquals("token-7", app.await("app/position/device/query").get(0).header("Token"));
        assertTrue(AppStart.until(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("H5Invoke(\"onDevices\"")));
        assertTrue(page.getLastEvaluatedJavascript().contains("Hall plug"));
    }
}
