/*
 * Starts the app with a CameraLiveHandler holding three cameras across two homes. The test opens
 * the home-1 list through ICamera and builds the started activity. It polls the fragments until
 * the list fragment has a view, then checks the two cameras and the header count. It opens the
 * edit page, drags the second row above the first and confirms. The sent sort list must carry the
 * new order, and then the edit page must close and the labels be fetched again.
 */
package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.setting.CameraSettingsPages;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.CameraLiveHandler;

/**
 * Job 6: the cameras of a home listed on the camera list (opened on /lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY
 * as the camera module's service builds it), reordered on its edit page, and the new order sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraListTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();

    @Before
    public void start() throws Exception {
        app.start(cameras);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Waits until exactly count rows are laid out, then reads each row's title in on-screen order.
     */
    private static List<String> titles(RecyclerView list, int count) throws InterruptedException {
        assertTrue(AppStart.until(() -> list.getAdapter() != null && list.getChildCount() == count));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return out;
    }

    @Test
    public void camerasAreListedAndTheirNewOrderIsSent() throws Exception {
        // Two cameras in home-1 and one in home-2; only the home-1 pair should be listed, giving a
        // data size of 2.
        cameras.addCamera("lumi.cam-1", "lumi.camera.gwagl02", "Porch", "home-1");
        cameras.addCamera("lumi.cam-2", "lumi.camera.gwagl02", "Garden", "home-1");
        cameras.addCamera("lumi.cam-3", "lumi.camera.gwagl02", "Office", "home-2");
        // The camera module's service opens the list of a home, as the mode panel's whole-house button does.
        ((ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation())
                .jumpToMelnovikCameraListActivity("home-1", false, false);
        // The intent started by the service is reused to build the list activity.
        Intent started = AppStart.nextStartedActivity();
        ActivityController<MelnovikCameraListActivity> controller = Robolectric.buildActivity(MelnovikCameraListActivity.class, started).setup();
        CameraListFragment page = null;
        // Up to 100 idle rounds, each scanning the fragments for a list fragment with a view. If
        // none appears, page stays null and the next line throws.
        for (int i = 0; i < 100 && page == null; i++) {
            for (Fragment f : CameraSettingsPages.all(controller.get().getSupportFragmentManager().getFragments())) {
                if (f instanceof CameraListFragment && f.getView() != null) page = (CameraListFragment) f;
            }
            CameraSettingsPages.idle();
        }
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        assertTrue(AppStart.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        // The header text is the statistics string formatted with the camera count, 2.
        assertEquals(page.getString(R.string.camera_multiplayer_statistics, 2),
                ((TextView) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.tv_content)).getText().toString());

        // The edit button opens the edit page over the list; the second camera is dragged above the first.
        page.requireView().findViewById(R.id.iv_edit).performClick();
        CameraListEditFragment edit = null;
        // The same bounded search, this time for the edit fragment.
        for (int i = 0; i < 100 && edit == null; i++) {
            for (Fragment f : CameraSettingsPages.all(controller.get().getSupportFragmentManager().getFragments())) {
                if (f instanceof CameraListEditFragment && f.getView() != null) edit = (CameraListEditFragment) f;
            }
            CameraSettingsPages.idle();
        }
        RecyclerView rows = edit.requireView().findViewById(R.id.recycler_view);
        // Rows appear in the order the cameras were added.
        assertEquals(List.of("Porch", "Garden"), titles(rows, 2));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Moving child 1 onto child 0 swaps the rows, so the order becomes Garden, Porch.
        adapter.getDraggableModule().onItemDragMoving(rows.getChildViewHolder(rows.getChildAt(1)), rows.getChildViewHolder(rows.getChildAt(0)));
        edit.requireView().findViewById(R.id.btn_confirm).performClick();

        assertTrue(AppStart.until(() -> !cameras.sortOrders().isEmpty()));
        List<String> sent = new ArrayList<>();
        for (JsonElement e : cameras.sortOrders().get(0).getAsJsonArray("sortList")) sent.add(e.getAsJsonObject().get("subjectId").getAsString());
        // The order sent is the dragged one: cam-2 before cam-1.
        assertEquals(List.of("lumi.cam-2", "lumi.cam-1"), sent);
        // Saved, the edit page closes and the list is read again in the new order.
        CameraListEditFragment closing = edit;
        assertTrue(AppStart.until(() -> !closing.isAdded()));
        // At least two label requests: the first load plus the reload after saving.
        assertTrue(AppStart.until(() -> app.cloud.requests("app/qlink/endpoint/labels").size() >= 2));
        // The activity was built here rather than through CameraLivePage, so the test tears it
        // down itself.
        controller.pause().stop().destroy();
    }
}
