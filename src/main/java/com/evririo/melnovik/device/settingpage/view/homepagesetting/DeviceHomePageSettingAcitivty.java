/*
 * Opens the device home-page settings screen through ARouter and hosts the actual page as a
 * fragment. Each static starter builds the same base postcard, adds the extras its caller has, and
 * calls navigation(). onCreate reads all of those extras back, with absent ones becoming null or
 * false. It passes them unchanged to the fragment routed at "/device/homepage/fragment", which it
 * loads as the root into R.id.container. Activity results are forwarded to every fragment in the
 * support fragment manager.
 */
package com.evririo.melnovik.device.settingpage.view.homepagesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.repository.aiot.main.enitiy.OverviewStatisticsInfoEntity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/homepage")
public class DeviceHomePageSettingAcitivty extends BaseActivity {

    /**
     * Same value, 19606, as PAGE_REQUEST_CODE in the hosted fragment.
     */
    public static final int SETTING_REQUEST_CODE = 19606;
    public String index ;
    public String did ;
    public String model ;
    /**
     * Set true only by startWithBlock; the other starters leave the extra absent, so onCreate
     * reads false.
     */
    public boolean fromMainPage = false;
    public OverviewStatisticsInfoEntity extType;
    /**
     * Set true only by startVrf and startIndoor.
     */
    public boolean vrf = false;
    public BlockDetailEntity blockDetail;

    /**
     * Shared base for all five starters: it targets this activity's route and adds the add-mode
     * int that every launch carries.
     */
    private static Postcard buildPostcard() {
        return ARouter.getInstance()
                .build("/device/homepage")
                .withInt("router_fragment_add_mode", 2);
    }

    /**
     * Sends only did and model, so index, the block entity, extType and both flags reach the
     * fragment as null or false.
     */
    public static void start(Context context, String did, String model) {
        buildPostcard()
                .withString("did", did)
                .withString("model", model)
                .navigation();
    }

    /**
     * extType is attached only when item is non-null, so a null item leaves the extra absent and
     * the field null in onCreate.
     */
    public static void startWithExtType(Context context, String did, String index, String model, OverviewStatisticsInfoEntity item) {
        Postcard postcard = buildPostcard()
                .withString("did", did)
                .withString("model", model)
                .withString("index", index);
        if (item != null) {
            postcard.withSerializable("extType", item);
        }
        postcard.navigation();
    }

    /**
     * No model extra is sent; the fragment takes both id and model from the block entity instead.
     */
    public static void startWithBlock(Context context, String did, BlockDetailEntity blockEntity) {
        buildPostcard()
                .withString("did", did)
                .withParcelable("block_entity", blockEntity)
                .withBoolean("isFromMainPage", true)
                .navigation();
    }

    /**
     * The resource id travels under the "index" key, the same key startWithExtType uses for its
     * index.
     */
    public static void startVrf(Context context, String did, String modelId, String resourceId) {
        buildPostcard()
                .withString("did", did)
                .withString("model", modelId)
                .withString("index", resourceId)
                .withBoolean("isVrf", true)
                .navigation();
    }

    /**
     * indoor goes under "index" and resourceId under "indoorResourceId"; only this starter fills
     * the latter, which the fragment later passes to loadSettings.
     */
    public static void startIndoor(Context context, String did, String modelId, String indoor, String resourceId) {
        buildPostcard()
                .withString("did", did)
                .withString("model", modelId)
                .withString("index", indoor)
                .withString("indoorResourceId", resourceId)
                .withBoolean("isVrf", true)
                .navigation();
    }

    /**
     * Without this loop, fragments opened from this activity would not see results delivered to
     * it; the root fragment forwards them again to its own children.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给所有子 Fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        did = getIntent().getStringExtra("did");
        index = getIntent().getStringExtra("index");
        model = getIntent().getStringExtra("model");
        fromMainPage = getIntent().getBooleanExtra("isFromMainPage", false);
        vrf = getIntent().getBooleanExtra("isVrf", false);
        blockDetail = getIntent().getParcelableExtra("block_entity");
        // The cast runs only for a non-null extra, so extType stays null when no statistics item
        // was sent.
        if (getIntent().getSerializableExtra("extType") != null) {
            extType = (OverviewStatisticsInfoEntity) getIntent().getSerializableExtra("extType");
        }
        // navigation() on a fragment route returns a new fragment instance carrying these
        // arguments; indoorResourceId is read straight from the intent because no field stores it.
        loadRootFragment(R.id.container, (ISupportFragment) ARouter.getInstance().build("/device/homepage/fragment")
                .withString("did", did)
                .withString("index", index)
                .withString("indoorResourceId", getIntent().getStringExtra("indoorResourceId"))
                .withString("model", model)
                .withBoolean("isFromMainPage", fromMainPage)
                .withBoolean("isVrf", vrf)
                .withParcelable("block_entity", blockDetail)
                .withSerializable("extType", extType)
                .navigation());
    }
}
