package com.drabevan.module.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.CameraFragment;
import com.drabevan.module.camera.CameraLivePage;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.manager.PlayerKey;
import com.evririo.melnovik.common.ui.lifehelper.CommonLifeHelperListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.camera.player.PlayerManager;
import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraSettingsHandler;
import cloud.standin.CloudStandIn;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The start the camera settings tests share: the app started on the cloud stand-in with a camera
 * it knows, and the app's page host that the settings pages load their fragments into.
 */
public final class CameraSettingsPages {
    public final AppStart app = new AppStart();
    public final CameraSettingsHandler camera = new CameraSettingsHandler();
    public final CameraLiveHandler live = new CameraLiveHandler();
    private CameraLivePage livePage;
    private ActivityController<CommonLifeHelperListActivity> host;
    private ActivityController<SettingPageLocalActivity> settings;

    public CameraSettingsPages start(String did, CloudStandIn.Handler... others) throws Exception {
        camera.addCamera(did);
        CloudStandIn.Handler[] handlers = new CloudStandIn.Handler[others.length + 2];
        handlers[0] = camera;
        handlers[1] = live;
        System.arraycopy(others, 0, handlers, 2, others.length);
        app.start(handlers);
        Intent intent = new Intent(app.controller.get(), CommonLifeHelperListActivity.class);
        host = Robolectric.buildActivity(CommonLifeHelperListActivity.class, intent).setup();
        return this;
    }

    public void stop() throws Exception {
        if (settings != null) settings.pause().stop().destroy();
        if (livePage != null) livePage.close();
        if (host != null) host.pause().stop().destroy();
        // PlayerManager keeps the pages' players in statics until a second after their last page: released here, where
        // their receivers are registered, so the next test's page never gets one whose receivers its app never had.
        for (PlayerKey key : new ArrayList<>(PlayerManager.players.keySet())) PlayerManager.removePlayer(key);
        app.stop();
    }

    public CommonLifeHelperListActivity host() {
        return host.get();
    }

    public void load(ISupportFragment page) {
        CommonLifeHelperListActivity.loadFragmentByCLHLA(host.get(), page);
    }

    /**
     * The camera's settings as the app opens them: the camera's live page, whose settings button (outside
     * the home app) starts the settings activity with the camera, which shows the detection settings.
     */
    public SettingDetectionFragment openSettings(String did, String model, String name) throws Exception {
        if (live.camera(did) == null) live.addCamera(did, model, name, "home-1");
        livePage = CameraLivePage.open(live.camera(did), false);
        View button = livePage.fragment(CameraFragment.class).requireView().findViewById(R.id.ll_toolbar_right);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the settings activity started", started);
        settings = Robolectric.buildActivity(SettingPageLocalActivity.class, started).setup();
        return waitFor(SettingDetectionFragment.class, 10);
    }

    /** A settings page on the route the app builds for it, started from the settings page as the camera's H5 settings do. */
    public <T extends Fragment> T open(Postcard route, Class<T> type) throws Exception {
        SettingDetectionFragment root = waitFor(SettingDetectionFragment.class, 10);
        root.start((ISupportFragment) route.navigation());
        return waitFor(type, 10);
    }

    /** The page of that type once its view is shown, within the given seconds. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T waitFor(Class<?> type, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            FragmentActivity shown = settings != null ? settings.get() : host.get();
            for (Fragment f : all(shown.getSupportFragmentManager().getFragments())) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) return (T) f;
            }
            idle();
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the view showing that text, or the nearest parent that takes clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
