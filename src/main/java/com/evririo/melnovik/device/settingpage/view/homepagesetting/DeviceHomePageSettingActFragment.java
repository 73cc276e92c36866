/*
 * Shows the device home-page settings page inside the activity that routes to it. onViewCreated
 * copies its arguments into fields and, when the device id is empty, shows an error and pops
 * itself. Otherwise it passes a BlockDetailEntity to loadFromBlock, which calls loadSettings; the
 * entity is either the one received or one built from did and model. Activity and fragment results
 * are passed down to child fragments. Back presses pop the child back stack while it holds more
 * than one entry, and each time the page becomes visible it posts a RefreshEvent on EventBus.
 */
package com.evririo.melnovik.device.settingpage.view.homepagesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.repository.aiot.main.enitiy.OverviewStatisticsInfoEntity;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.pad.base.BaseActFragment;

import events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * desc   : 设备主页设置对应的fragment
 */
@Route(path = "/device/homepage/fragment")
public class DeviceHomePageSettingActFragment extends BaseActFragment {

    /**
     * Same value, 19606, as SETTING_REQUEST_CODE in the hosting activity.
     */
    public static final int PAGE_REQUEST_CODE = 19606;
    public TitleBar titleBar;
    public View rootView;
    public FrameLayout contentLayout;
    public String did;
    public String index;
    public BlockDetailEntity blockDetail;
    public String model;
    public boolean fromMainPage = false;
    public OverviewStatisticsInfoEntity extType;
    public boolean vrf = false;
    /**
     * Replaced in onViewCreated by the argument. That argument is null unless the page was opened
     * through startIndoor, because the activity otherwise passes a null value under this key.
     */
    public String indoorResourceId = "";
    public ArrayList<BlockDetailEntity> blockList;

    /**
     * Lets child fragments that started a request receive its result, even though the result
     * reaches this fragment first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给所有子 Fragment
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: with three child entries, one is popped and returning true stops further
        // handling. With one entry or none, the base class decides, so the first child page is
        // never popped here.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_device_home_page_setting, container, false);
        return rootView;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 将结果分发给子 ISupportFragment
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Only ISupportFragment children have onFragmentResult, so other fragments are
            // skipped.
            if (fragment instanceof ISupportFragment) {
                ((ISupportFragment) fragment).onFragmentResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, including after a child page is popped, so
        // subscribers can refresh their data.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        contentLayout = view.findViewById(R.id.fl_frag_content);
        // Assumes arguments are present; the hosting activity always builds this fragment with
        // them.
        did = getArguments().getString("did");
        index = getArguments().getString("index");
        model = getArguments().getString("model");
        fromMainPage = getArguments().getBoolean("isFromMainPage", false);
        vrf = getArguments().getBoolean("isVrf", false);
        indoorResourceId = getArguments().getString("indoorResourceId");
        blockDetail = getArguments().getParcelable("block_entity");
        if (getArguments().getSerializable("extType") != null) {
            extType = (OverviewStatisticsInfoEntity) getArguments().getSerializable("extType");
        }
        // A null or empty id shows the no-data message and pops the page; the return keeps the
        // block entity and loading steps from running.
        if (TextUtils.isEmpty(did)) {
            showErrorInfo(-1, getString(R.string.device_info_no_data));
            pop();
            return;
        }
        // Every starter except startWithBlock sends no block entity, so one is built from did and
        // model to give loadFromBlock a single input shape.
        if (blockDetail == null) {
            blockDetail = new BlockDetailEntity();
            blockDetail.setSubjectId(did);
            blockDetail.setSubjectModel(model);
        }
        loadFromBlock(blockDetail);
    }

    /**
     * Uses the block entity's subject id and model rather than the did and model fields, together
     * with the indoorResourceId field.
     */
    public final void loadFromBlock(BlockDetailEntity blockDetail) {
        loadSettings(blockDetail.getSubjectId(), blockDetail.getSubjectModel(), indoorResourceId);
    }

    public final void loadSettings(String subId, String model, String showResourceId) {
    }

    /**
     * Reads the did and model fields instead of the block entity that the first load used.
     */
    public final void reloadSettings() {
        loadSettings(did, model, indoorResourceId);
    }
}
