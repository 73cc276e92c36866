package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchActivity;
import com.drabevan.module.camera.component.presetposition.PresetPositionListActivity;
import com.drabevan.module.camera.component.presetposition.PresetPositionListFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;

/**
 * Job 5, the PTZ pages: a camera's preset positions listed and one deleted on its page, and its
 * cruise routes listed on the cruise page the mode panel opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPtzPagesTest {
    private final AppStart app = new AppStart();
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private CameraLiveHandler.Camera camera;

    @Before
    public void start() throws Exception {
        app.start(cloud);
        camera = cloud.addCamera("lumi.cam-3", "lumi.camera.gwagl02", "Hall", "home-1");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The texts of a list's rows, once it has as many as asked for. */
    private static List<String> rows(RecyclerView list, int id, int count) throws InterruptedException {
        assertTrue("list rows: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()),
                AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static Fragment page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PresetPositionListFragment) return f;
        }
        throw new AssertionError("no preset list page in " + activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void presetPositionsAreListedAndOneIsDeleted() throws Exception {
        cloud.addPreset(camera, 1, "Door", 0);
        cloud.addPreset(camera, 2, "Window", 1);
        // The preset list page, with the camera's did and model as the live page's route hands them on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresetPositionListActivity.class)
                .putExtra("did", camera.did).putExtra("model", camera.model);
        ActivityController<PresetPositionListActivity> controller = Robolectric.buildActivity(PresetPositionListActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(List.of("Door", "Window"), rows(list, R.id.tv_position_name, 2));

        // Swipe menu "delete" on the first row, then the confirmation.
        list.getChildAt(0).findViewById(R.id.delete_slide_item).performClick();
        Fragment page = page(controller.get());
        assertTrue(AppStart.until(() -> page.getChildFragmentManager().findFragmentByTag("deleteDialog") != null));
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("deleteDialog");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();

        JsonObject sent = JsonObjectOf(app.await("devex/camera/ptz/position/del").get(0).body);
        assertEquals(camera.did, sent.get("did").getAsString());
        assertEquals(1, sent.getAsJsonArray("ids").get(0).getAsInt());
        assertEquals(List.of("Window"), rows(list, R.id.tv_position_name, 1));
        assertEquals(1, camera.presets.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void cruiseRoutesAreListed() throws Exception {
        cloud.addPreset(camera, 1, "Door", 0);
        cloud.addPreset(camera, 2, "Window", 1);
        cloud.addCruise(camera, "Night round", 1, 2);
        // The mode panel's "cruise list" entry.
        Activity host = app.controller.get();
        Bundle args = new Bundle();
        args.putString("did", camera.did);
        args.putString("model", camera.model);
        CruiseDispatchActivity.launchCruiseList(host, args);
        Intent started = AppStart.nextStartedActivity();
        assertEquals(CruiseDispatchActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CruiseDispatchActivity> controller = Robolectric.buildActivity(CruiseDispatchActivity.class, started).setup();

        app.await("devex/camera/ptz/cruise/list");
        RecyclerView list = controller.get().findViewById(R.id.rv_items);
        assertEquals(List.of("Night round"), rows(list, R.id.tv_left_main_info, 1));
        controller.pause().stop().destroy();
    }

    private static JsonObject JsonObjectOf(String body) {
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject();
    }
}
