package com.drabevan.module.camera.nas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.drabevan.module.camera.setting.CameraSettingsPages.click;
import static com.drabevan.module.camera.setting.CameraSettingsPages.texts;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.RouterHub;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.nas.storage.LocalStorageFragment;
import com.drabevan.module.camera.setting.CameraSettingsPages;
import com.drabevan.module.camera.utils.JumpToWebPageUtils;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cloud.standin.CameraSettingsHandler;

/**
 * Job 29: a NAS target chosen for a camera's recordings, and its SD card's status shown and formatted, on the
 * pages the device settings open from the camera's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraNasStorageTest {
    private static final String DID = "lumi.cam.0001";
    private static final String MODEL = "lumi.camera.gwpagl01";

    private final CameraSettingsPages pages = new CameraSettingsPages();
    private final CameraSettingsHandler camera = pages.camera;

    @Before
    public void start() throws Exception {
        pages.start(DID);
        pages.openSettings(DID, MODEL, "Hall");
    }

    @After
    public void stop() throws Exception {
        pages.stop();
    }

    @Test
    public void aNasServerVerifiedAndItsFolderChosenBindsTheCamera() throws Exception {
        camera.putNasServer("nas-home", "anna", "pw-1", Arrays.asList("cam-records", "backup"));
        NasFragmentV2 nas = open(RouterHub.VIEW_SETTING_CAMERA_NAS_SAVE_FRAGMENT_V2, NasFragmentV2.class);

        // Unbound, the page asks the camera to search and lists the server it finds.
        assertTrue(until(() -> texts(nas.getView()).contains("nas-home")));
        click(nas.getView(), "nas-home");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_username)).setText("anna");
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("pw-1");
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals("{\"host\":\"nas-home\"}", camera.prop(DID, "nas_server_set"));

        // The result of the check is read 5 s later; a passed check opens the folder choice.
        SelectNasFragmentV2 select = waitFor(SelectNasFragmentV2.class, 15);
        assertTrue(until(() -> texts(select.getView()).contains("backup")));
        click(select.getView(), "backup");
        select.onRightClick();
        assertTrue(until(() -> "backup".equals(camera.prop(DID, "shared_folder_set"))));
        assertEquals("1", camera.prop(DID, "nas_server_delete"));
    }

    @Test
    public void theSdCardsStatusIsShownAndFormatted() throws Exception {
        camera.putSdCard(DID, 0, 32000, 2000, 1000);
        camera.putProp(DID, "record_mode", "{\"mode\":2,\"cover\":1}");
        LocalStorageFragment storage = open(RouterHub.VIEW_SETTING_CAMERA_STORAGE_FRAGMENT, LocalStorageFragment.class);

        String state = storage.getString(R.string.app_camera_setting_local_storage_state);
        assertTrue(until(() -> texts(storage.getView()).contains(state)));
        String format = storage.getString(R.string.camera_format);
        click(storage.getView(), format);
        View dialog = lastDialogFragmentView(storage);
        dialog.findViewById(com.drabevan.commonui.R.id.tv_confirm).performClick();
        assertTrue(until(() -> "0".equals(camera.prop(DID, "format_sd"))));
        assertTrue(camera.prop(DID, "sdcard_status").contains("\"freesize\":31000"));
    }

    @Test
    public void theH5SettingsNasJumpOpensTheNasPage() throws Exception {
        camera.putNasServer("nas-home", "anna", "pw-1", Arrays.asList("cam-records"));
        // The camera's H5 notices page, as its settings row opens it, asks for the NAS page.
        JumpToWebPageUtils.INSTANCE.jumpToNotice(DID, MODEL, "Hall");
        SettingWebActivity web = Robolectric.buildActivity(SettingWebActivity.class, AppStart.nextStartedActivity()).setup().get();
        WebView[] page = new WebView[1];
        assertTrue(until(() -> (page[0] = web.findViewById(R.id.web_view)) != null));
        Shadows.shadowOf(page[0]).getWebChromeClient().onJsPrompt(page[0], "", "cameraSetting",
                "{\"path\":\"common/setting/nas_save\",\"did\":\"" + DID + "\",\"model\":\"" + MODEL + "\"}", new JsPromptResult(r -> { }));
        NasFragmentV2[] nas = new NasFragmentV2[1];
        assertTrue(until(() -> (nas[0] = (NasFragmentV2) CameraSettingsPages.all(web.getSupportFragmentManager().getFragments()).stream()
                .filter(f -> f instanceof NasFragmentV2 && f.getView() != null).findFirst().orElse(null)) != null
                && texts(nas[0].getView()).contains("nas-home")));
    }

    /** Opens the camera page on the path the app builds for it, with the camera's did and model, from its settings. */
    private <T extends Fragment> T open(String path, Class<T> type) throws Exception {
        return pages.open(ARouter.getInstance().build(path).withString("did", DID).withString("model", MODEL), type);
    }

    private <T extends Fragment> T waitFor(Class<T> type, int seconds) throws Exception {
        return pages.waitFor(type, seconds);
    }

    private static View lastDialogFragmentView(Fragment owner) throws Exception {
        assertTrue(until(() -> !owner.getChildFragmentManager().getFragments().isEmpty()));
        List<Fragment> children = owner.getChildFragmentManager().getFragments();
        return children.get(children.size() - 1).getView();
    }

    private static boolean until(Supplier<Boolean> condition) throws InterruptedException {
        return AppStart.until(condition::get);
    }
}
