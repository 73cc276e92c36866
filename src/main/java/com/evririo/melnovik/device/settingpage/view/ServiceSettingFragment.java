/*
 * Shows the settings page for one service entry: a switch for whether the entry appears on the
 * home page, and a cell that opens an icon picker. newInstance puts the entry into the arguments,
 * and onCreate reads it back before any view exists. After that, the switch callbacks and incoming
 * BlockDeviceEvent messages change it. The fragment is registered with the default EventBus from
 * onCreate until onDestroy. A toggle calls ServiceHelper. On success it updates serviceInfo and
 * posts a type 102 event; on failure it flips the switch back.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconFragment;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;
import com.evririo.melnovik.utils.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务设置界面
 */

public class ServiceSettingFragment extends BaseFragment implements
        CommonCell.SwitchClickListener, TitleBar.LeftClickListener, View.OnClickListener {

    public TitleBar titleBar;
    public CommonCell showOnMainPageCell;  //显示在主页的显示
    public CommonCell colorSettingCell;    //背景颜色设置
    public CommonCell changeIconCell;
    /**
     * Entry shown and edited here. It may be null if the argument was missing; then initView stops
     * after wiring listeners, the icon cell does nothing, and a switch tap is reverted.
     */
    public BlockDetailEntity serviceInfo;

    /**
     * The key "serviceInfo" must match the one read in onCreate.
     */
    public static ServiceSettingFragment newInstance(BlockDetailEntity blockDetailEntity) {
        ServiceSettingFragment fragment = new ServiceSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("serviceInfo", blockDetailEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments must be set, as newInstance does. Otherwise getArguments()
        // returns null and this call throws.
        serviceInfo = getArguments().getParcelable("serviceInfo");
        // The check guards against registering the same instance twice if this path runs again,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_settting_page_layout, container, false);
        // initView must come first because initData uses showOnMainPageCell, which initView
        // assigns.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this);
        showOnMainPageCell = view.findViewById(R.id.cell_switch_show_main_page);
        colorSettingCell = view.findViewById(R.id.cell_color_setting);
        changeIconCell = view.findViewById(R.id.cell_change_icon);
        showOnMainPageCell.setOnSwitchClickListener(this);
        // The whole row is clickable as well, and onClick turns a row tap into a switch toggle.
        showOnMainPageCell.setOnClickListener(this);
        changeIconCell.setOnClickListener(this);
        if (serviceInfo == null) {
            return;
        }

        changeIconCell.getIvCellRightAdj().setVisibility(View.VISIBLE);

        // Loads the icon for the entry's current iconId into the right-side image, which is made
        // visible just above.
        Glide.with(view).load(ThemeIconUtils.getOnIconUrl(serviceInfo.getIconId())).into(changeIconCell.getIvCellRightAdj());
        showOnMainPageCell.updateIvRight(2, serviceInfo.isShowOnHomepage());
    }

    private void initData() {
        if (serviceInfo == null) {
            return;
        }
        // This repeats the last call of initView, so the switch state is set twice during view
        // creation.
        showOnMainPageCell.updateIvRight(2,
                serviceInfo.isShowOnHomepage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceInfoChangeEvent(BlockDeviceEvent blockDeviceEvent) {
        // Events arrive on the main thread and are ignored while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        // Only type 100 is handled. The type 102 events that this fragment posts reach this method
        // too and pass through unchanged.
        if (blockDeviceEvent.getEventType() == 100) {

            // Keeps serviceInfo in step with the chosen icon, so the next bundle built in onClick
            // carries the new iconId.
            serviceInfo.setIconId(blockDeviceEvent.getBlockDetail().getIconId());

            Glide.with(this).load(ThemeIconUtils.getOnIconUrl(blockDeviceEvent.getBlockDetail().getIconId())).into(changeIconCell.getIvCellRightAdj());

        }
    }

    @Override
    public void onLeftClick() {
        // Goes back only while the activity exists and is not already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSwitchClick(View v, final boolean isOn) {
        // 显示到主页
        if (serviceInfo == null) {
            // isOn is the requested state. With no entry, the switch is set back to the opposite
            // and no request is sent.
            showOnMainPageCell.updateIvRight(2, !isOn);
            return;
        }
        // Turning on calls queryServiceInfo and turning off calls updateBlockName, both keyed by
        // serviceId and positionId.
        if (isOn) {
            ServiceHelper.getInstance().queryServiceInfo(serviceInfo.getServiceId(), serviceInfo.getPositionId(), new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String response) {
                    // The local flag changes only after the call succeeds, and then the updated
                    // entry is posted as event type 102.
                    serviceInfo.setShowOnHomepage(true);
                    // 通知更新
                    EventBus.getDefault().post(new BlockDeviceEvent(102, serviceInfo));

                }

                @Override
                public void onResponseFail(int errCode, String errDesc) {
                    showErrorInfo(errCode, errDesc);
                    // Inverts whatever selection the cell currently shows. This undoes the tap
                    // only if the cell already shows the requested state.
                    showOnMainPageCell.updateIvRight(2, !showOnMainPageCell.isSelected());
                }
            });
        } else {
            ServiceHelper.getInstance().updateBlockName(serviceInfo.getServiceId(), serviceInfo.getPositionId(), new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String response) {
                    serviceInfo.setShowOnHomepage(false);
                    // 通知更新
                    EventBus.getDefault().post(new BlockDeviceEvent(102, serviceInfo));
                }

                @Override
                public void onResponseFail(int errCode, String errDesc) {
                    showErrorInfo(errCode, errDesc);
                    showOnMainPageCell.updateIvRight(2, !showOnMainPageCell.isSelected());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cell_switch_show_main_page) {
            // A row tap requests the opposite of the current selection. For example, a selected
            // cell gives isOn false and takes the updateBlockName path.
            onSwitchClick(v, !showOnMainPageCell.isSelected());
        } else if (id == R.id.cell_change_icon) {
            if (serviceInfo != null) {
                Bundle bundle = ChangeIconFragment.buildServiceIconBundle(serviceInfo);
                // The tablet check picks a fragment route or an activity route for the icon
                // picker.
                String routePath = RouterHelper.isTablet() ? "/scene/ChangeIconActivity/fragment" :
                        "/scene/ChangeIconActivity";
                Postcard postcard = ARouter.getInstance().build(routePath).with(bundle);
                // The route's registered type decides how it opens. A fragment is pushed with
                // startForResult, and an activity is started for result from the host activity;
                // both use request code 0x47EA. Any other route type opens nothing.
                if (postcard.getType().equals(RouteType.FRAGMENT)) {
                    startForResult((ISupportFragment) postcard.navigation(), 0x47EA);
                } else if (postcard.getType().equals(RouteType.ACTIVITY)) {
                    postcard.navigation(getActivity(), 0x47EA);
                }
            }
        }
    }
}
