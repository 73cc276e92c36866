package com.drabevan.sdk.device.function.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.device.function.R;
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterAssociationListFragment;
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.EcosystemHandler;

/**
 * Job 82's control of a Matter device behind a hub: its connected ecosystems page removes another ecosystem's
 * fabric with a Matter attribute write (MatterViewModel.writeAttrForMatter), and the fabrics read back lack it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterFabricRemoveTest {
    private static final String DID = "matt.plug.1";
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    private ActivityController<DeviceMatterPairMainActivity> page;

    @Before
    public void start() throws Exception {
        app.start(eco);
        // The second seeded entry holds 24582 under "0" and "2" under "1", and these are the
        // values the removal write must name. The first entry is the one that must survive.
        eco.putMatterDevice(DID, 4447, 32769).putResource(DID, "1.173.33059.1",
                "[{\"0\":4447,\"1\":\"1\",\"2\":\"Melnovik\",\"3\":\"5\"},{\"0\":24582,\"1\":\"2\",\"2\":\"Google\",\"3\":\"9\"}]");
    }

    @After
    public void stop() throws Exception {
        // The page stays null if the test failed before building it. It is torn down before the
        // app stops.
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theGoogleFabricRemovedIsGoneFromTheFabricsReadBack() throws Exception {
        // The route only starts an intent here, and the next line takes that intent back to build
        // the activity under Robolectric.
        ARouter.getInstance().build("/lm_device_function/matter/pair/main").withString("did", DID).navigation();
        page = Robolectric.buildActivity(DeviceMatterPairMainActivity.class, AppStart.nextStartedActivity()).setup();
        page.get().findViewById(R.id.lay_connected).performClick();

        // The list must hold two rows, one per seeded fabric. A null list or a shorter list means
        // the fabric read has not come back yet.
        assertTrue("the ecosystems page did not open", AppStart.until(() -> list() != null
                && list().getAdapter().getItemCount() == 2));
        RecyclerView list = list();
        // The list gets an explicit 1080x1920 measure and layout so that it binds its rows.
        // Without this, findViewHolderForAdapterPosition(1) can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the second seeded fabric. The name it shows is not the raw label
        // stored in the resource.
        View google = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Google Home", ((TextView) google.findViewById(R.id.tv_name)).getText().toString());
        google.findViewById(R.id.tv_remove).performClick();
        // The lambda below can only capture effectively final locals, so the dialog found by the
        // poll is passed out through this one-element array.
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is looked up as a child fragment of the association fragment by its tag. It
        // counts as shown only once getDialog() is non-null.
        assertTrue("no remove dialog", AppStart.until(() -> (dialog[0] = (DialogFragment) association()
                .getChildFragmentManager().findFragmentByTag("Matter-Remove-Dialog")) != null && dialog[0].getDialog() != null));
        dialog[0].getDialog().findViewById(R.id.tv_confirm).performClick();

        // The write asks the device to leave fabric 2 of vendor 0x6006.
        JsonObject written = JsonParser.parseString(app.await("lumi/matter/write").get(0).body).getAsJsonObject();
        // The "type" field must be 2 for this write.
        assertEquals(DID, written.get("did").getAsString());
        assertEquals(2, written.get("type").getAsInt());
        // The "data" entry is itself a JSON string, so it is parsed a second time.
        JsonObject leave = JsonParser.parseString(written.getAsJsonObject("data").get("1.173.35004.0").getAsString()).getAsJsonObject();
        // The keys are swapped relative to the stored list: here "0" carries the fabric "2" and
        // "1" carries the vendor 24582.
        assertEquals("2", leave.get("0").getAsString());
        assertEquals(24582, leave.get("1").getAsInt());
        // The device keeps Melnovik's fabric alone, and the page shows what it reports.
        assertEquals("[{\"0\":4447,\"1\":\"1\",\"2\":\"Melnovik\",\"3\":\"5\"}]", eco.resource(DID, "1.173.33059.1"));
        // The page re-reads the fabrics asynchronously, so the drop to one row is polled for.
        assertTrue("the list still shows Google", AppStart.until(() -> list.getAdapter().getItemCount() == 1));
    }

    /**
     * Returns the first association fragment whose view has been created, or null if there is none
     * yet.
     */
    private DeviceMatterAssociationListFragment association() {
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceMatterAssociationListFragment && f.getView() != null) return (DeviceMatterAssociationListFragment) f;
        }
        return null;
    }

    private RecyclerView list() {
        DeviceMatterAssociationListFragment f = association();
        RecyclerView list = f == null ? null : f.requireView().findViewById(R.id.rv_items);
        // A missing view and a missing adapter both give null, so the polls treat either one as
        // not ready.
        return list == null || list.getAdapter() == null ? null : list;
    }
}
