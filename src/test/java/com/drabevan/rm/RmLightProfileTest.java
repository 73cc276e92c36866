/*
 * Opens LightProfilesManagerActivity in three ways and checks the custom action rm holds after the
 * profile is saved. The first test starts it with a curtain profile bean, and the second with a
 * profiles widget and a grid cell. The third starts it from a bulb's
 * RMExtraDeviceControlMainActivity, whose view config in the cloud has an add cell. Each test
 * finds its editor fragment with find, saves through the title bar's right text, and reads the
 * saved JSON from rm.customActions. withText, findText and press give the third test a laid-out
 * view tree and a real touch.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.alibaba.fastjson.JSON;
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean;
import com.drabevan.sdk.rm.extra.prefab.light.ColorPlateProfileEditFragment;
import com.drabevan.sdk.rm.extra.prefab.light.CurtainProfileEditFragment;
import com.drabevan.sdk.rm.extra.prefab.light.LightProfilesManagerActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.RmHandler;

/** Job 97: a curtain's light profile opened as the H5 device page opens it, and a temperature and brightness profile as a
 * light's profile cell opens it, each renamed and saved to the cloud; a bulb's profile added from its page's profile grid. */
@RunWith(RobolectricTestRunner.class)
public class RmLightProfileTest {
    /**
     * The same did is used by all three tests, so each reads its saved actions from this key.
     */
    private static final String DID = "lumi.158d0001a2b3c4";
    /**
     * This is both the key inside the profile's value JSON and the attrCurtainScene passed in the
     * extra params.
     */
    private static final String SCENE_ATTR = "4.21.85";
    // 40 % open over 600 s: progress in bits 48 and up, duration in the low 16 bits.
    private static final String HALF_OPEN = String.valueOf((40L << 48) | 600);

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    /**
     * The wildcard holds the profile activity built by any of the tests.
     */
    private ActivityController<?> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void aCurtainProfileRenamedIsSavedWithItsPositionKept() throws Exception {
        // The bean's value is a JSON object mapping SCENE_ATTR to HALF_OPEN, the value the save
        // must write back.
        ProfilesEntity.DefaultCustomActionsBean profile = new ProfilesEntity.DefaultCustomActionsBean();
        profile.setCustomActionId("ca-7");
        profile.setActionType("1");
        profile.setCustomName("Morning");
        profile.setIcon("scenario_a");
        profile.setValue("{\"" + SCENE_ATTR + "\":\"" + HALF_OPEN + "\"}");

        // The H5 page's "openCurtainProfileNative" with type 0 (edit a profile).
        LightProfilesManagerActivity.startWithCustomBean(app.controller.get(), DID, "lumi.curtain.acn002", 1,
                "profiles_curtain_percent", profile, "{\"attrCurtainScene\":\"" + SCENE_ATTR + "\",\"curtainType\":0}");
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the profile page is started", started);
        page = Robolectric.buildActivity(LightProfilesManagerActivity.class, started).setup();
        // Idling commits the activity's fragment transactions before find looks for the editor.
        ShadowLooper.idleMainLooper();
        CurtainProfileEditFragment editor = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments());
        assertNotNull("the curtain profile editor is shown", editor);
        View view = editor.getView();

        // The shown position must start with 40, the number in the top bits of HALF_OPEN.
        assertTrue("the stored position is shown",
                ((TextView) view.findViewById(R.id.tv_light_state_value)).getText().toString().startsWith("40"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        view.findViewById(R.id.cell_profile_name).performClick();
        // The rename dialog is an InputDialog: its text is set, then its right button applies it
        // to the cell's right text.
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.getEditText().setText("Evening");
        rename.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals("Evening", ((CommonCell) view.findViewById(R.id.cell_profile_name)).getTvCellRight().getText().toString());

        // Another second of idling lets the save tap get past the same click throttle as the
        // rename tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBar) view.findViewById(R.id.title_bar)).getTvRight().performClick();
        // The main looper is idled on each check, so the save's posted work can run.
        assertTrue("the profile reaches the cloud", AppStart.until(() -> {
            ShadowLooper.idleMainLooper();
            return !rm.customActions(DID).isEmpty();
        }));
        List<JsonObject> saved = rm.customActions(DID);
        // Exactly one action is saved. It keeps id ca-7, takes the new name and subType "4", and
        // holds the full HALF_OPEN value, so the 600 s duration survives along with the 40.
        assertEquals(1, saved.size());
        JsonObject s = saved.get(0);
        assertEquals("ca-7", s.get("customActionId").getAsString());
        assertEquals("Evening", s.get("customName").getAsString());
        assertEquals("4", s.get("subType").getAsString());
        assertEquals("the position and time are written as they were read", HALF_OPEN,
                JsonParser.parseString(s.get("value").getAsString()).getAsJsonObject().get(SCENE_ATTR).getAsString());
    }

    @Test
    public void aTemperatureAndBrightnessProfileRenamedIsSavedWithItsValuesKept() throws Exception {
        // A profile cell of the light's page: its widget opens the temperature and brightness plate.
        DeviceWidgetEntity widget = JSON.parseObject("{\"widgetId\":\"profiles\",\"uiElement\":[{\"nextPage\":\"profiles_temp_brightness\"}]}",
                DeviceWidgetEntity.class);
        ProfilesGridItemBean cell = new ProfilesGridItemBean();
        // The cell's value comes back as the saved customActionId, and its params hold light_level
        // 40 and colour_temperature as the string "370".
        cell.setValue("ca-9");
        cell.setName("Reading");
        cell.setEditable(true);
        cell.setSceneMode("scene_mode");
        cell.setParams("{\"light_level\":40,\"colour_temperature\":\"370\"}");
        LightProfilesManagerActivity.startWithWidget(app.controller.get(), DID, "lumi.light.acn014", "{}", widget, cell, 2700, 6500);
        page = Robolectric.buildActivity(LightProfilesManagerActivity.class, AppStart.nextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        ColorPlateProfileEditFragment editor = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments(),
                ColorPlateProfileEditFragment.class);
        assertNotNull("the colour plate editor is shown", editor);
        View view = editor.getView();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.findViewById(R.id.cell_profile_name).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.getEditText().setText("Evening");
        rename.findViewById(R.id.tv_dialog_right).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBar) view.findViewById(R.id.title_bar)).getTvRight().performClick();

        // The save must produce an action with id ca-9, the new name and subType "2", keeping both
        // values from the cell's params.
        assertTrue("the profile reaches the cloud", AppStart.until(() -> !rm.customActions(DID).isEmpty()));
        JsonObject s = rm.customActions(DID).get(0);
        assertEquals("ca-9", s.get("customActionId").getAsString());
        assertEquals("Evening", s.get("customName").getAsString());
        // subType is "2" for this editor, against "4" for the curtain editor.
        assertEquals("2", s.get("subType").getAsString());
        JsonObject value = JsonParser.parseString(s.get("value").getAsString()).getAsJsonObject();
        assertEquals(40, value.get("light_level").getAsInt());
        assertEquals("the temperature is written as it was read", "370", value.get("colour_temperature").getAsString());
    }

    @Test
    public void aProfileIsAddedFromTheBulbsProfileGrid() throws Exception {
        String model = "lumi.light.acn014";
        JsonObject bulb = new JsonObject();
        // The bulb goes into the cloud before the control page opens, so the page can find the
        // device.
        bulb.addProperty("did", DID);
        bulb.addProperty("model", model);
        bulb.addProperty("deviceName", "Bulb");
        bulb.addProperty("state", 1);
        app.cloud.putDevice(bulb);
        // A profile grid whose last cell adds a temperature and brightness profile.
        app.cloud.putViewConfig("control", "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
                + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[{\"widgetId\":\"config_mutable_list\",\"version\":\"1\",\"uiElement\":["
                + "{\"key\":\"mutable_list\",\"dataKey\":\"profiles\",\"title\":\"Profiles\",\"maxValue\":\"8\",\"nextPage\":\"profiles_temp_brightness\"},"
                + "{\"key\":\"last_item\",\"title\":\"Add profile\",\"nextPage\":{\"action\":\"profiles_add_temp_brightness\",\"params\":{}}}]}]}]}]}");
        // The project switch with the bulb's model comes before the event that opens its control
        // page.
        app.switchProjectWithModel(model, 1);
        EventBus.getDefault().post(new OpenDeviceControlEvent(model, DID, "Bulb", 0, "home-1", ""));
        ActivityController<RMExtraDeviceControlMainActivity> control =
                Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, AppStart.nextStartedActivity()).setup();
        // The control page is not stored in page, so stop would not destroy it; finally does.
        try {
            View decor = control.get().getWindow().getDecorView();
            // withText lays out the tree on each try, so the grid's cells are measured before they
            // are searched.
            assertTrue("the grid shows its add cell", AppStart.until(() -> withText(decor, "Add profile") != null));
            // A finger on the add cell's picture, the view that takes the tap.
            press(decor, ((View) withText(decor, "Add profile").getParent()).findViewById(R.id.iv_profiles_round));
            Intent started = AppStart.nextStartedActivity();
            assertNotNull("the profile page is started", started);
            page = Robolectric.buildActivity(LightProfilesManagerActivity.class, started).setup();
            // Idling a second lets the new page's fragments settle before find runs.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ColorPlateProfileEditFragment editor = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments(),
                    ColorPlateProfileEditFragment.class);
            assertNotNull("the colour plate editor is shown", editor);
            ((TitleBar) editor.getView().findViewById(R.id.title_bar)).getTvRight().performClick();
            assertTrue("the new profile reaches the cloud", AppStart.until(() -> !rm.customActions(DID).isEmpty()));
            // A profile added from the grid is saved with subType "2", like the temperature and
            // brightness profile edited above.
            assertEquals("2", rm.customActions(DID).get(0).get("subType").getAsString());
        } finally {
            control.pause().stop().destroy();
        }
    }

    /** The shown view whose text is the given one, after a layout pass at a phone's size. */
    private static View withText(View decor, String text) {
        // Exact 1080 by 1920 specs followed by layout give every view a real size and position,
        // which press needs.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return findText(decor, text);
    }

    private static View findText(View view, String text) {
        // A view that is not VISIBLE is skipped along with its whole subtree; the first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap on the window at the view's centre. */
    private static void press(View window, View target) {
        // The target's offset inside the window plus half its size gives the tap's centre. For
        // example, a window at (0, 50) and a target at (100, 300) of size 200 by 80 give x = 100 +
        // 100 = 200 and y = 250 + 40 = 290.
        int[] w = new int[2];
        int[] t = new int[2];
        window.getLocationOnScreen(w);
        target.getLocationOnScreen(t);
        float x = t[0] - w[0] + target.getWidth() / 2f;
        float y = t[1] - w[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 60 ms later at the same point make a tap. Idling afterwards runs the
        // click, which View posts to the looper rather than calling it directly.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Defaults the search to the curtain editor.
     */
    private static CurtainProfileEditFragment find(List<Fragment> fragments) {
        return find(fragments, CurtainProfileEditFragment.class);
    }

    /**
     * Searches depth-first and returns null when nothing matches. Child fragments are searched
     * only for added fragments, since getChildFragmentManager throws on a fragment that is not
     * attached.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
