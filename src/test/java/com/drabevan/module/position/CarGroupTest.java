/*
 * Drives the car flow that a camera's settings host opens. It opens the camera's car page, passes
 * through the terms dialog and the guide to the group page, ticks two of three cars, names them
 * and saves. It then checks the names recorded for the camera and that the car list refreshes. The
 * position holds one home and three unnamed cars of the camera; AppStart is started with it before
 * each test and stopped after. page() looks up a shown fragment of a given type, and the until
 * checks poll it.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.setting.guide.CarManagerGuideFragment;
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment;
import com.drabevan.module.carmanager.ui.fragment.CarPrivacyAgreementDialog;
import com.drabevan.module.carmanager.ui.fragment.CreateCarGroupFragment;
import com.drabevan.module.facemanager.LumiFaceManagerSDK;
import com.drabevan.module.facemanager.R;
import com.evririo.melnovik.common.ui.lifehelper.CommonLifeHelperListActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.PositionHandler;

/** Job 50 from a camera's settings: two of the cars it saw registered under one name, which the camera keeps. */
@RunWith(RobolectricTestRunner.class)
public class CarGroupTest {
    private static final String DID = "lumi.cam-2";
    private static final String MODEL = "lumi.camera.gwagl02";
    /**
     * Cars 21, 22 and 23 all start with an empty name; the test later expects only 21 and 22
     * renamed.
     */
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family")
            .putCar(DID, 21, "", 0).putCar(DID, 22, "", 0).putCar(DID, 23, "", 0);
    private final AppStart app = new AppStart();
    private ActivityController<CommonLifeHelperListActivity> settings;

    @Before
    public void start() throws Exception {
        app.start(position);
    }

    @After
    public void stop() throws Exception {
        // settings stays null if the test failed before building the host, and the host is torn
        // down before the app stops.
        if (settings != null) settings.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void twoCarsNamedTogetherBecomeOneGroupOnTheCamera() throws Exception {
        // The camera's settings host opens the page its car row builds.
        settings = Robolectric.buildActivity(CommonLifeHelperListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonLifeHelperListActivity.class)).setup();
        CommonLifeHelperListActivity.loadFragmentByCLHLA(settings.get(),
                LumiFaceManagerSDK.INSTANCE.getCarManagementFragmentByDeviceId(DID, MODEL, 0, false));
        // A page loads once its opening animation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Holds the test until the limit exchange for the page has happened, so the add button is
        // judged only after it.
        app.await("lumi/devex/car/limit");
        CarManagerFragment manager = page(CarManagerFragment.class);
        View add = manager.requireView().findViewById(R.id.tv_add_and_import);
        // AppStart.until polls a condition and returns whether it became true; the button is
        // enabled only once the cars to add have loaded.
        assertTrue("the unseen cars gave nothing to add", AppStart.until(add::isEnabled));
        add.performClick();
        // A first car: the camera's car terms come first; agreeing opens the guide, then the group page.
        assertTrue("no terms asked", AppStart.until(() -> settings.get().findViewById(R.id.btn_privacy_confirm) != null));
        settings.get().findViewById(R.id.btn_privacy_confirm).performClick();
        // The agreement is read back by camera model, so it is checked with MODEL rather than the
        // device id.
        assertTrue(CarPrivacyAgreementDialog.Companion.getCarPrivacyAgreeState(MODEL));
        assertTrue("the guide did not open", AppStart.until(() -> page(CarManagerGuideFragment.class) != null));
        assertTrue("the group page did not open", AppStart.until(() -> page(CreateCarGroupFragment.class) != null));
        CreateCarGroupFragment group = page(CreateCarGroupFragment.class);
        // Lets the group page's opening animation run, as was done for the car page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView cars = group.requireView().findViewById(R.id.recyclerView);
        // Three rows, one for each car put on the camera.
        assertTrue(AppStart.until(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 3));
        // A tick is held against the camera's limit, which comes in its own answer: the hint shows it once there.
        android.widget.TextView tips = group.requireView().findViewById(R.id.tv_tips);
        assertTrue("the limit did not come", AppStart.until(() -> tips.getText().length() > 0));
        // The list is measured and laid out by hand at 1080×1920 so that view holders exist for
        // the first rows; without them the lookup below yields null.
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 1920);
        // Ticks rows 0 and 1, which the expected names below show to be cars 21 and 22.
        for (int i = 0; i < 2; i++) cars.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkbox).performClick();
        ((android.widget.EditText) group.requireView().findViewById(R.id.et_name)).setText("Family car");
        View save = group.requireView().findViewById(R.id.tv_save);
        assertTrue("save stays off", save.isEnabled());
        save.performClick();

        app.await("lumi/devex/car/update");
        // Map.equals ignores order; the map lists every car of the camera, with 23 still holding
        // an empty name.
        Map<Long, String> named = new LinkedHashMap<>();
        named.put(21L, "Family car");
        named.put(22L, "Family car");
        named.put(23L, "");
        assertEquals(named, position.carNames(DID));
        // The group page closes and the camera's list, asked again, keeps only the third car unnamed.
        assertTrue("the group page stayed", AppStart.until(() -> page(CreateCarGroupFragment.class) == null));
        RecyclerView list = manager.requireView().findViewById(R.id.recyclerView);
        // Only car 23 is left without a name, so the renewed list holds one row.
        assertTrue("the list was not renewed", AppStart.until(() -> list.getAdapter().getItemCount() == 1));
        // Back on the guide the user was shown.
        assertTrue(page(CarManagerGuideFragment.class).requireView().isShown());
    }

    /**
     * Returns the first fragment of that type that still has a view, or null; a fragment without a
     * view counts as absent, which the check that the group page closed relies on.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : settings.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
