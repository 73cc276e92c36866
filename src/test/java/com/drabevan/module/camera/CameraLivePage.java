package com.drabevan.module.camera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.melnovik.assistant.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import cloud.standin.CameraLiveHandler;

/**
 * A camera's live page as the app opens it: the camera module's service (/lm_camera/module/camera)
 * jumps to the camera, which starts the camera activity with the page (CameraFragment) and its tabs.
 */
public final class CameraLivePage {
    public final ActivityController<MelnovikCameraActivity> controller;

    private CameraLivePage(ActivityController<MelnovikCameraActivity> controller) {
        this.controller = controller;
    }

    public static CameraLivePage open(CameraLiveHandler.Camera camera, boolean doorbellRinging) throws Exception {
        CameraEntity entity = new CameraEntity(camera.did, camera.model, camera.name);
        // The card the page is opened from names it (its player is the card's).
        entity.setId("card-" + camera.did);
        entity.setDoorbellIncoming(doorbellRinging);
        ICamera service = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        service.jumpToAlbumActivity(entity, 0, false);
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("no camera page started", started);
        return new CameraLivePage(Robolectric.buildActivity(MelnovikCameraActivity.class, started).setup());
    }

    /**
     * The page from the program's start: the H5 page asks for the camera's control page, the device router hands it
     * to the camera module's service, which starts the camera activity holding the page.
     */
    public static CameraLivePage openFromStart(AppStart app, CameraLiveHandler.Camera camera) throws Exception {
        app.bridge.startDeviceControlPage("{\"params\":{\"deviceModel\":\"" + camera.model + "\",\"deviceId\":\"" + camera.did
                + "\",\"deviceName\":\"" + camera.name + "\",\"positionId\":\"" + camera.positionId + "\",\"fastLinkUrl\":\"\"}}", "cbOpen");
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("no camera page started", started);
        return new CameraLivePage(Robolectric.buildActivity(MelnovikCameraActivity.class, started).setup());
    }

    /** The page's fragment of the type (the page itself, a tab, a dialog), once it is there. */
    public <T extends Fragment> T fragment(Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        assertTrue("no " + type.getSimpleName(), AppStart.until(() -> {
            found.set(find(controller.get().getSupportFragmentManager(), type));
            return found.get() != null && found.get().getView() != null;
        }));
        return found.get();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown view under the root whose text is the text given, once there is one. */
    public static View text(View root, String text) throws InterruptedException {
        AtomicReference<View> found = new AtomicReference<>();
        assertTrue("no \"" + text + "\"", AppStart.until(() -> {
            found.set(findText(root, text));
            return found.get() != null;
        }));
        return found.get();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = findText(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View view = text(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** A finger put down and lifted at a point of the view (fractions of its size). */
    static void tap(View view, float x, float y) {
        float px = view.getWidth() * x;
        float py = view.getHeight() * y;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, px, py, 0));
    }

    public void close() {
        controller.pause().stop().destroy();
    }
}
