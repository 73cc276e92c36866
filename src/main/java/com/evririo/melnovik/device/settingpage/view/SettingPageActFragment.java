/*
 * Shows one device's settings as a RecyclerView list and carries out what each row does. Each time
 * the page becomes visible, loadData fetches the device's service blocks, then refreshes the
 * device, rebuilds the rows from SettingPageFactory, fills known cells and batch-queries row
 * props; pushed EventBus events later update single rows. Rows are found through keyIndexPairs,
 * which maps a prop or route key to an adapter position. clickedIndex and clickedBean mark the one
 * row whose request is in flight, so a second rename, switch or slider change is ignored until
 * resetClickedInfo runs. Row taps dispatch on the bean's item view type to routes, dialogs or
 * device commands.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shortcut.ShortcutHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.api.position.IPosition;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.prefab.netinfo.GatewayNetWorkMsgFragment;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.ClipboardUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.ActionItemsDialog;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.dialog.SupportDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconFragment;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingControllActFragment;
import com.evririo.melnovik.device.devicewidgets.commoninfo.DeviceInfoWidgetBean;
import com.evririo.melnovik.device.devicewidgets.commoninfo.DeviceInfoWidgetBinder;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.device.event.DeviceDeleteEvent;
import com.evririo.melnovik.device.event.DeviceNameInfo;
import com.evririo.melnovik.device.event.DeviceOnlineOfflineEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.device.settingWidget.SettingPageListViewFragment;
import com.evririo.melnovik.device.settingWidget.bean.SettingPageDataBean;
import com.evririo.melnovik.device.settingpage.SettingPageFactory;
import com.evririo.melnovik.device.settingpage.bean.SettingPageBean;
import com.evririo.melnovik.device.settingpage.view.utils.BaseDeviceBean;
import com.evririo.melnovik.launcher.shortcut.core.Shortcut;
import com.evririo.melnovik.main.DeviceDiagnosticActivity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;
import com.evririo.melnovik.utils.RouterHelper;
import com.evririo.pad.base.BaseActFragment;

import events.DevicePageCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.network2.MainThreadHandler;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;

import app.titlebar.TitleBarItem;

import me.yokeyword.fragmentation.ISupportActivity;

import cloud.ellazo.UrlBuilder;

/**
 * Registered as an ARouter route so it can be built by path. It also implements Shortcut.Callback
 * so it hears when a desktop shortcut it asked for has been created.
 */
@Route(path = "/device/device_setting_native/fragment")
public class SettingPageActFragment extends BaseActFragment implements Shortcut.Callback {

    /**
     * Extra prop name appended to the refresh request in queryDeviceInfo; its integer value in the
     * refresh result is kept in wifiNetworkState.
     */
    public static final String WIFI_NETWORK_STATE_KEY = "wifi_network_state";
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * Adapter backing list in display order: for each settings group a spacer then its
     * SettingPageBean rows, then a closing spacer, the delete-row label and a last spacer. View
     * tags and keyIndexPairs hold positions in this list.
     */
    public Items items = new Items();
    /**
     * Prop keys read in one batch by fetchInitialProps. buildSettingItems rebuilds it from rows of
     * types 1, 6, 12, 13, 37 and 38 that have an update key, and from type 3 rows by their click
     * key.
     */
    public List<String> requestKeys = new ArrayList<>();
    /**
     * Prop keys subscribed for pushes by subscribeProp and unsubscribed in onDestroyView.
     * buildSettingItems adds to it for rows that ask to subscribe, and it is emptied in
     * onDestroyView.
     */
    public List<String> subscribeKeys = new ArrayList<>();
    /**
     * Key-to-position table searched by getIndexWithUpdateKey, where the first matching pair wins.
     * Types 20 and 21 are stored under the literal keys "20" and "21".
     */
    public List<Pair<String, Integer>> keyIndexPairs = new ArrayList<>();
    /**
     * Service block entities, looked up by the id a row keeps in its right string or click key;
     * used for renames, icon changes and service history.
     */
    public HashMap<String, BlockDetailEntity> blockDetails = new HashMap<>();
    /**
     * Position of the row whose request is in flight, or -1 when none. Together with clickedBean
     * it acts as a single-action lock that resetClickedInfo releases.
     */
    public int clickedIndex = -1;
    public SettingPageBean clickedBean;
    public String did;
    public BaseDeviceEntity deviceEntity;
    /**
     * Once true, loadData also subscribes props. queryDeviceInfo clears it to force another
     * rebuild for models that need one.
     */
    public boolean modelReady = false;  //model 是否加载结束
    public boolean hasThreeCode = false;
    /**
     * Read from WIFI_NETWORK_STATE_KEY in the refresh result. It stays unchanged when the result
     * is empty or does not parse to a JSON object.
     */
    public int wifiNetworkState = 0;//wifi network state
    /**
     * Service blocks from the last successful loadServiceList, passed on to the "/device/homepage"
     * route.
     */
    public ArrayList<BlockDetailEntity> serviceList = new ArrayList<>();
    public String lastValue;
    public boolean dataChanged;
    public InputDialog editDialog;
    public SecondaryConfirmationDialog deleteConfirmDialog; //删除二次确认
    public CommonAlertDialog deleteDialog;
    public String deviceName;
    public String protocolUrl;
    public View rootView;
    /**
     * Caller-supplied position of this device, default -1, sent back unchanged in each
     * DeviceNameInfo event.
     */
    public int index;
    /**
     * Sub-device count from the arguments, default 0. queryDeviceInfo replaces it with the
     * refreshed count when that is numeric.
     */
    public int subDeviceCount;
    public CommonAlertDialog unbindDialog;
    public CommonAlertDialog reserveDialog;
    public SupportDialog riskNoteTipDialog;
    public CommonAlertDialog riskNoteDialog;
    public CommonAlertDialog tipDialog;
    public CommonAlertDialog upgradeDialog;
    public CommonAlertDialog bindHubDialog;

    public SettingPageActFragment() {
    }

    /**
     * Reads the page arguments into did, name, counts and a fresh BaseDeviceEntity; getArguments()
     * must not be null here. It must run after initView because it notifies the adapter.
     */
    public void initData() {
        deviceName = getArguments().getString("deviceName");
        did = getArguments().getString("did");
        subDeviceCount = getArguments().getInt("subDeviceCount", 0);
        index = getArguments().getInt("index", -1);
        protocolUrl = getArguments().getString("protocolUrl");
        deviceEntity = new BaseDeviceEntity();
        deviceEntity.setDid(did);
        deviceEntity.setPrivacyAgreementUrl(protocolUrl);
        deviceEntity.setModel(getArguments().getString("model"));

        // With a model already known, rows are built at once and modelReady is set, so the first
        // loadData also subscribes props. Without a model the list stays empty until
        // queryDeviceInfo builds it.
        if (!TextUtils.isEmpty(deviceEntity.getModel())) {
            buildSettingItems(deviceEntity);
            adapter.notifyDataSetChanged();
            modelReady = true;
        }
    }

    /**
     * Binds the title bar and list from rootView, so rootView must be set first. The adapter gets
     * four binders: the header widget, setting rows, TitleBarItem spacers, and plain String items,
     * which render as the delete-device row.
     */
    public void initView() {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(titleRightClickListener);
        titleBar.setOnLeftClickListener(() -> {
            // Activities from the fragmentation library get onBackPressedSupport so their fragment
            // stack is popped; any other host gets a plain back press.
            if (getActivity() instanceof ISupportActivity) {
                ((ISupportActivity) getActivity()).onBackPressedSupport();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        recyclerView = rootView.findViewById(R.id.rv_items);
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        adapter.register(DeviceInfoWidgetBean.class, new DeviceInfoWidgetBinder(headerClickListener));
        adapter.register(SettingPageBean.class, new SettingPageBeanViewBinder(itemClickListener,
                switchClickListener, cellClickListener, valueChangeListener));
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(String.class, new DeleteDeviceViewBinder(deleteClickListener));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches a tapped row by its item view type. The view tag holds the row's position in
     * items, and the item there must be a SettingPageBean or the cast fails.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (deviceEntity == null) return;
            int index = (int) view.getTag();
            SettingPageBean bean = (SettingPageBean) items.get(index);
            Postcard postcard;
            switch (bean.getItemViewType()) {
                case 2:
                    try {
                        // A click key may carry a qualifier after '#'. The bean's key is
                        // overwritten with the part before '#', so later taps see only the route.
                        // For example "/device/camera_more_setting#gallery_manager" becomes route
                        // "/device/camera_more_setting" with qualifier "gallery_manager".
                        String[] args = bean.getClickPerformInfo().split("#");
                        bean.setClickPerformInfo(args[0]);
                        postcard = ARouter.getInstance().build(bean.getClickPerformInfo()).withInt("router_fragment_add_mode", 2);
                        if (bean.getClickPerformInfo().equals("/device/camera_more_setting")
                                && args.length > 1 && "gallery_manager".equals(args[1])) {
                            postcard.withInt("itemIndex", 4)
                                    .withString("did", did)
                                    .withString("model", deviceEntity.getModel())
                                    .withParcelable("entity", deviceEntity)
                                    .withParcelable("device_info", deviceEntity)
                                    .navigation();
                            return;
                        }
                        //特殊处理
                        if (isNotSpecialModel() && !deviceEntity.isOnline() && (MoreSettingActFragment.class.getName().equals(bean.getClickPerformInfo())
                                || CameraMoreSettingControllActFragment.class.getName().equals(bean.getClickPerformInfo()))) {
                            showTipDialog();
                        } else {
                            if ("/device/homepage".equals(bean.getClickPerformInfo())) {
                                postcard.withParcelableArrayList("serviceList", serviceList);
                            }
                            postcard.withString("did", did)
                                    .withString("model", deviceEntity.getModel())
                                    .withParcelable("entity", deviceEntity)
                                    .withParcelable("device_info", deviceEntity)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        // Any failure while splitting, building or navigating is printed and the
                        // tap is dropped.
                        e.printStackTrace();
                    }
                    break;
                case 4:
                case 5:
                    // Rename rows are ignored while another action is in flight. Otherwise this
                    // row becomes the clicked row and the name dialog opens; nameDialogListener
                    // finishes the work.
                    if (clickedIndex >= 0) return;
                    clickedIndex = index;
                    clickedBean = bean;
                    showNameEditDialog(bean.getItemViewType());
                    break;
                case 7:
                    // Only serial-number rows copy their shown text to the clipboard; other type 7
                    // rows do nothing.
                    if ("serial_number".equals(bean.getUpdateKey())
                            || "sn_serial_number".equals(bean.getUpdateKey())) {
                        ClipboardUtils.copyToClipboard(getActivity(), bean.getRightString());
                        NumberUtils.showToast(getString(R.string.other_common_copy_already));
                    }
                    break;
                case 8:
                    try {
                        // Type 8 click keys are checked in this order: a firmware upgrade while
                        // offline shows the tip, the no-model privacy key opens the privacy page,
                        // a room-change key goes through the IPosition service, then the gateway
                        // row, and finally the generic route.
                        if (!deviceEntity.isOnline() && "/device/upgrade_firmware/fragment".equals(bean.getClickPerformInfo())) {
                            showTipDialog();
                            break;
                        }
                        if ("/device/privacy_protocol_no_model".equals(bean.getClickPerformInfo())) {
                            SettingPageConstants.INSTANCE.jumpPage(getActivity(),
                                    "view_device_privacy_protocol", mBaseDeviceInfo);

                            break;
                        }

                        if (bean.getClickPerformInfo().contains("ChangeRoomProActivity")) {
                            IPosition iPosition = (IPosition) ARouter.getInstance().build("/position/IPosition").navigation();
                            iPosition.goChangeRoom(did, deviceEntity.getPositionId(), p -> null);
                            break;
                        }
                        postcard = ARouter.getInstance().build(bean.getClickPerformInfo()).withInt("router_fragment_add_mode", 2);

                        // Gateway row: lock-supported models open the route with their own entity.
                        // Otherwise a device with no parent does nothing, and the parent's did,
                        // model and name open either as a native settings page or through the
                        // route.
                        if (bean.getUpdateKey().equals("gateway_belong_to")) {
                            if (DeviceModelUtils.isLockSupportedModel(deviceEntity.getModel())) {
                                postcard.withParcelable("device_info", deviceEntity).navigation();
                                break;
                            }
                            if (TextUtils.isEmpty(deviceEntity.getParentDeviceId())) {
                                break;
                            }
                            String parentDevice = deviceEntity.getParentDeviceId();
                            String parentModel = deviceEntity.getParentModel();
                            String parentName = deviceEntity.getParentDeviceName();

                            if (TextUtils.equals(bean.getClickPerformInfo(), "/device/device_setting_native")) {
                                openDeviceSettings(getActivity(), parentDevice, parentName, parentModel);
                                break;
                            }
                            postcard.withString("did", parentDevice)
                                    .withString("model", parentModel)
                                    .withString("deviceName", parentName)
                                    .navigation();
                        } else {
                            // The privacy agreement URL wins over term content; when both are
                            // empty, protocolUrl is sent as null.
                            String protocolUrl = null;
                            if (!TextUtils.isEmpty(deviceEntity.getPrivacyAgreementUrl())) {
                                protocolUrl = deviceEntity.getPrivacyAgreementUrl();
                            } else {
                                if (!TextUtils.isEmpty(deviceEntity.getTermContent())) {
                                    protocolUrl = deviceEntity.getTermContent();
                                }
                            }
                            postcard.withString("did", did)
                                    .withParcelable("device_info", deviceEntity)
                                    .withString("model", deviceEntity.getModel())
                                    .withString("parentId", deviceEntity.getParentDeviceId())
                                    .withString("deviceName", deviceEntity.getDeviceName())
                                    .withBoolean("isSubDevice", !TextUtils.isEmpty(deviceEntity.getParentDeviceId()))
                                    .withString("currentVersion", deviceEntity.getFirmwareVersion())
                                    .withString("curPos", deviceEntity.getPositionId())
                                    .withString("protocolUrl", protocolUrl)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                case 18:
                    // Icon rows remember the bean so onServiceInfoChangeEvent can apply the chosen
                    // icon when the change event comes back.
                    clickedBean = bean;
                    openChangeIcon(bean);
                    break;
                case 10:
                    //open serivice history
                    openServiceHistory(bean);
                    break;
                case 11:
                    openPowerPage(bean);
                    break;
                case 12:
                    openWaterPage(bean);
                    break;
                case 15:
                    openAutomationList();
                    break;
                case 20:
                    openDeviceHistory();
                    break;
                case 21:
                    // greenChannel makes ARouter skip its interceptors for this navigation; the
                    // result is started as a fragment on this page's stack.
                    start((ISupportFragment) ARouter.getInstance().build("/device/replace_offline/fragment")
                            .withString("did", deviceEntity.getDid())
                            .withString("model", deviceEntity.getModel())
                            .greenChannel().navigation());
                    break;
                case 27:
                    gotoGatewayNetWorkMsgPage();
                    break;
                case 28:
                    openSceneList();
                    break;
                case 34:
                    // Only the add-desktop-shortcut key acts. Once the shortcut exists, Shortcut
                    // calls onAsyncCreate.
                    if (bean.getClickPerformInfo().equals("setting_add_desktop_shortcut")) {
                        ShortcutHelper.getInstance().addDeviceShortcut(getActivity(), deviceEntity);
                    }
                    break;
                case 36:
                    emptyAction();
                    break;
                case 37:
                    // Type 37 offers to bind a hub only when the device has no parent.
                    if (TextUtils.isEmpty(deviceEntity.getParentDeviceId())) {
                        showBindHubDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void emptyAction() {

    }

    /**
     * Right-text taps on a cell go to onCellClick, which sends a command without first checking
     * clickedIndex.
     */
    public CommonCell.TvRightClickListener cellClickListener = view -> onCellClick(view);

    /**
     * Switch taps are ignored with no device or while a request is pending. Otherwise the row is
     * locked as the clicked row; type 3 writes a device prop, and type 16 turns a service on or
     * off.
     */
    public CommonCell.SwitchClickListener switchClickListener = new CommonCell.SwitchClickListener() {
        @Override
        public void onSwitchClick(View v, boolean isChecked) {
            if (deviceEntity == null) return;
            if (clickedIndex >= 0) return;
            int index = (int) v.getTag();
            SettingPageBean bean = (SettingPageBean) items.get(index);
            clickedIndex = index;
            clickedBean = bean;
            switch (bean.getItemViewType()) {
                case 3:
                    handleSwitchChange(isChecked);
                    break;
                case 16:
                    handleSwitchUpdate(isChecked);
                    break;
            }
        }
    };

    public View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BaseDeviceEntity entity = deviceEntity;
        }
    };

    public SettingPageBeanViewBinder.SettingSeekBarListener
            valueChangeListener = (index, bean, value) -> onValueChanged(index, bean, value);

    /**
     * Confirms a rename. Empty names and names failing DateTimeUtils.isNameValid show an error and
     * leave both the dialog and the lock as they are. The device-name row renames the device
     * itself; other rename rows rename the service block whose id is the row's click key.
     */
    public InputDialog.InputRightClickListener nameDialogListener = new InputDialog.InputRightClickListener() {
        @Override
        public void onRightClick(final String newName) {

            if (NumberUtils.isInvalidContext(getActivity())) {
                return;
            }
            if (TextUtils.isEmpty(newName)) {
                showErrorInfo(-1, getString(R.string.other_name_can_not_null));
                return;
            }

            if (!DateTimeUtils.isNameValid(newName)) {
                showErrorInfo(-1, getString(R.string.device_dialog_limit_character));
                return;
            }

            // The clicked bean is copied to a local so the rename callbacks still see it after
            // resetClickedInfo clears the field.
            final SettingPageBean clickedBean = SettingPageActFragment.this.clickedBean;

            if ("tag_device_name".equals(clickedBean.getUpdateKey())) {
                DeviceApiManager.getInstance().renameDevice(did, newName, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String s) {
                        if (clickedBean == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(newName)) {
                        }
                        // Both results are posted to the main thread's handler before any view is
                        // touched.
                        MainThreadHandler.getInstance().getHandler().post(() -> handleSuccess(clickedBean, newName));
                    }

                    @Override
                    public void onFailed(final int errorCode, final String errorMsg) {
                        MainThreadHandler.getInstance().getHandler().post(() -> handleFailed(errorCode, errorMsg));
                    }

                    // Updates the row, title and entity, and refreshes the row at clickedIndex
                    // before resetClickedInfo clears it. Then it announces the new name with this
                    // page's index.
                    private void handleSuccess(SettingPageBean clickedBean, String s) {
                        clickedBean.setRightString(s);
                        titleBar.setTextCenter(s);
                        deviceEntity.setDeviceName(s);
                        adapter.notifyItemChanged(clickedIndex);
                        if (editDialog != null) {
                            editDialog.dismiss();
                        }
                        resetClickedInfo();
                        EventBus.getDefault().post(new DeviceNameInfo(deviceEntity.getDid(), index, s));
                    }

                    private void handleFailed(int code, String msg) {
                        showErrorInfo(code, msg);
                        if (editDialog != null) {
                            editDialog.dismiss();
                        }
                        resetClickedInfo();
                    }
                });
            } else {
                // Renames the service block keyed by the clicked row's click key. The callbacks
                // read the clickedBean field, which stays set until resetClickedInfo.
                ServiceHelper.getInstance().updateBlockAttrs(SettingPageActFragment.this.clickedBean.getClickPerformInfo(), newName,
                        null, new MainThreadCallback<String>() {
                            @Override
                            public void onResponseSuccess(String result) {
                                if (SettingPageActFragment.this.clickedBean == null) {
                                    return;
                                }

                                SettingPageActFragment.this.clickedBean.setRightString(newName);

                                // Type 5 rows hold one '&'-separated segment of the device name,
                                // so the title and entity name are rebuilt through
                                // updateNameSegment. Other types instead update the cached block
                                // entity's name.
                                if (SettingPageActFragment.this.clickedBean.getItemViewType() == 5) {
                                    SettingPageActFragment.this.deviceEntity.setDeviceName(newName);
                                    updateNameSegment(newName, SettingPageActFragment.this.clickedBean.getNameIndex());
                                }
                                adapter.notifyDataSetChanged();

                                if (editDialog != null) {
                                    editDialog.dismiss();
                                }

                                BlockDetailEntity entity = blockDetails.get(SettingPageActFragment.this.clickedBean.getClickPerformInfo());
                                if (entity != null && SettingPageActFragment.this.clickedBean.getItemViewType() != 5) {
                                    entity.setName(newName);
                                }
                                // Event type 101 is posted even when no cached entity was found,
                                // and then carries a null block detail.
                                EventBus.getDefault().post(new BlockDeviceEvent(101, entity));
                                resetClickedInfo();
                            }

                            @Override
                            public void onResponseFail(int code, String errorMessage) {
                                showLoadingFail();
                                resetClickedInfo();
                            }
                        });
            }
        }
    };

    /**
     * Cancelling the dialog and pressing its left button both dismiss it and release the lock, so
     * the row can be tapped again.
     */
    public DialogInterface.OnCancelListener editCancelListener = (dia) -> onEditCancel(dia);

    public InputDialog.InputLeftClickListener editDismissListener = (name) -> onEditDismiss(name);

    /*title bar right click*/
    public TitleBar.RightClickListener titleRightClickListener = new TitleBar.RightClickListener() {
        @Override
        public void onRightClick() {
            // Action sheet whose item positions map as follows: 0 changes the room through the
            // IPosition service, 1 opens the delete confirmation, 2 only closes.
            ActionItemsDialog dialog = new ActionItemsDialog.ActionItemsBuilder()
                    .setViewType(101)
                    .setTitle(getString(com.evririo.melnovik.R.string.device_page_more))
                    .setViewType(101)
                    .addItem(R.drawable.position, getString(R.string.home_position_change_position))
                    .addItem(R.drawable.delete, getString(R.string.doorlock_delete))
                    .build();
            dialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            IPosition iPosition = (IPosition) ARouter.getInstance().build("/position/IPosition").navigation();
                            iPosition.goChangeRoom(deviceEntity.getDid(), deviceEntity.getPositionId(), p -> null);
                            dialog.dismiss();
                            break;
                        case 1:
                            showDeleteDialog();
                            dialog.dismiss();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            DialogUtils.getINSTANCE().showDialog(dialog.getDialog(), SettingPageActFragment.this, true, 5);
            dialog.show(getChildFragmentManager(), getActivity().getClass().getSimpleName());
        }
    };

    /**
     * Slider callback. The value is passed to onValueChangeRequest, which applies the lock and
     * online checks.
     */
    public final void onValueChanged(final int index, SettingPageBean bean, int value) {
        final SettingPageBean settingPageBean = (SettingPageBean) items.get(index);
        onValueChangeRequest(index, value);
    }

    /**
     * Rebuilds items, requestKeys and keyIndexPairs from SettingPageFactory's grouped beans, in
     * the map's iteration order. Each row's recorded position is items.size() - 1 just after it is
     * added. For one group of two rows, the list becomes spacer, row at 1, row at 2, spacer,
     * delete label, spacer. Callers must notify the adapter afterward.
     */
    public void buildSettingItems(BaseDeviceEntity device) {
        //clear
        items.clear();
        requestKeys.clear();
        keyIndexPairs.clear();

        //更新items
        Map<String, List<SettingPageBean>> map = SettingPageFactory.buildAllPages(getActivity().getApplicationContext(), device);

        for (String key : map.keySet()) {
            TitleBarItem space = new TitleBarItem(true, true, "");
            items.add(space);
            List<SettingPageBean> itemList = map.get(key);
            for (SettingPageBean pageBean : itemList) {
                items.add(pageBean);
                int itemType = pageBean.getItemViewType();
                switch (itemType) {
                    // Value rows: fetched in the batch query when they have an update key, mapped
                    // by update key, and subscribed when the bean asks for it.
                    case 1:
                    case 6:
                    case 12:
                    case 13:
                    case 37:
                    case 38:
                        if (!TextUtils.isEmpty(pageBean.getUpdateKey())) {
                            requestKeys.add(pageBean.getUpdateKey());
                        }
                        keyIndexPairs.add(new Pair<>(pageBean.getUpdateKey(), items.size() - 1));
                        if (pageBean.isNeedSubscribe()) {
                            subscribeKeys.add(pageBean.getUpdateKey());
                        }
                        break;
                    // These rows are filled from the entity or by events. They are mapped by
                    // update key but not added to requestKeys.
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 16:
                    case 18:
                    case 19:
                    case 30:
                    case 31:
                        keyIndexPairs.add(new Pair<>(pageBean.getUpdateKey(), items.size() - 1));
                        break;
                    // Type 3 switches are keyed by their click key, which is also the prop that
                    // sendSwitchUpdate writes.
                    case 3:
                        requestKeys.add(pageBean.getClickPerformInfo());
                        keyIndexPairs.add(new Pair<>(pageBean.getClickPerformInfo(), items.size() - 1));
                        //deal date update
                        if (pageBean.isNeedSubscribe()) {
                            subscribeKeys.add(pageBean.getClickPerformInfo());
                        }
                        break;
                    case 20:
                        keyIndexPairs.add(new Pair<>(String.valueOf(20), items.size() - 1));
                        break;
                    case 21:
                        keyIndexPairs.add(new Pair<>(String.valueOf(21), items.size() - 1));
                        break;
                    default:
                        break;
                }
            }
        }

        // delete item
        TitleBarItem space;
        // The closing spacer's form depends on whether the factory produced group "4". Then come
        // the delete label, rendered by DeleteDeviceViewBinder, and a last spacer.
        if (map.containsKey("4")) {
            space = new TitleBarItem(true, false, 1);
        } else {
            space = new TitleBarItem(true, true);
        }

        items.add(space);
        items.add(getString(com.evririo.melnovik.R.string.device_delete_device));
        space = new TitleBarItem(true, false);
        items.add(space);
    }

    /**
     * Subscribes to pushes for subscribeKeys, and a failure only shows an error. loadData calls it
     * only once modelReady is true.
     */
    private void subscribeProp() {
        if (subscribeKeys.size() > 0) {
            DeviceApiManager.getInstance().subscribeDeviceProps(did, subscribeKeys, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String result) {
                }

                @Override
                public void onResponseFail(int code, String errorMessage) {
                    showErrorInfo(code, errorMessage);
                }
            });
        }
    }

    /**
     * Unsubscribes without a callback. It reads subscribeKeys, so it must run before that list is
     * cleared.
     */
    private void unsubscribeProps() {
        if (subscribeKeys.size() > 0) {
            DeviceApiManager.getInstance().unsubscribeDeviceProps(did, subscribeKeys, null);
        }
    }

    /**
     * Refreshes the device and fills rows from the result. It runs after the service list loads.
     * It rebuilds items and sets the title bar to online or offline. Then it fills the firmware,
     * signal, protocol, serial, name, count, gateway and position cells by key, and finally starts
     * fetchInitialProps. Results are dropped if the fragment is no longer added or the activity is
     * finishing.
     */
    private void queryDeviceInfo() {
        titleBar.showLoading();
        // For models containing "virtual.ir", device_lqi is removed from the props to refresh.
        if (!"lumi.acpartner".equals(deviceEntity.getModel()) && deviceEntity.getModel().contains("virtual.ir")) {
            deviceEntity.getAllPropList().remove("device_lqi");
        }
        // The Wi-Fi state key is appended to the entity's prop list on every call.
        deviceEntity.getAllPropList().add(WIFI_NETWORK_STATE_KEY);
        DeviceApiManager.getInstance().refreshDevice(deviceEntity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    // Wi-Fi state is read only when the result is non-empty and parses to a JSON
                    // object. With fastjson's getIntValue, a missing key reads as 0.
                    if (!TextUtils.isEmpty(result) && JSON.parseObject(result) != null) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        wifiNetworkState = jsonObject.getIntValue(WIFI_NETWORK_STATE_KEY);
                    }
                    buildSettingItems(deviceEntity);
                    adapter.notifyDataSetChanged();
                    // Offline shows a failure banner whose retry starts diagnostics for this
                    // device. Online shows success unless the title bar's state type is 32. Both
                    // run through post5 and do nothing once detached.
                    if (!deviceEntity.isOnline()) {
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            titleBar.showFailWithRetryAnimated(getString(R.string.device_offline_title), () -> {
                                BlockDetailEntity entity = new BlockDetailEntity();
                                entity.setSubjectId(deviceEntity.getDid());
                                entity.setSubjectModel(deviceEntity.getModel());
                                DeviceDiagnosticActivity.startDiagnostic(getActivity(), entity);
                            });
                        });
                    } else {
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            if (titleBar.getStateType() != 32) {
                                titleBar.showSuccess();
                                titleBar.hideDeviceOffline();
                            }
                        });
                    }
                    // Another rebuild is forced when the parent model needs it (unless this model
                    // is a sensor non-gateway) or when this model needs it. A rebuild also happens
                    // whenever modelReady was still false.
                    if (DeviceModelUtils.needsItemRebuild(deviceEntity.getParentModel())
                            && !DeviceModelUtils.isSensorNonGateway(deviceEntity.getModel())) {
                        modelReady = false;
                    } else if (DeviceModelUtils.needsItemRebuild(deviceEntity.getModel())) {
                        modelReady = false;
                    }
                    if (!modelReady) {
                        buildSettingItems(deviceEntity);
                        adapter.notifyDataSetChanged();
                        modelReady = true;
                    }
                    // Each cell below is found by key after the final rebuild, so the positions
                    // match the current items.
                    int firmwareIndex = getIndexWithUpdateKey("firmwareVersion");
                    if (firmwareIndex >= 0) {
                        ((SettingPageBean) items.get(firmwareIndex)).setRightString(deviceEntity.getFirmwareVersion());
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            adapter.notifyItemChanged(firmwareIndex);
                        });
                    }
                    int zigbeeIndex = getIndexWithUpdateKey("zigbee_signal");
                    // Signal text is filled only for sub-devices. Lock-supported models also get a
                    // different title, and a level description id of 0 leaves the text unchanged.
                    if (zigbeeIndex >= 0 && !TextUtils.isEmpty(deviceEntity.getParentDeviceId())) {
                        SettingPageBean zigbeeBean = (SettingPageBean) items.get(zigbeeIndex);
                        if (DeviceModelUtils.isLockSupportedModel(deviceEntity.getModel())) {
                            zigbeeBean.setMainInfo(getString(R.string.home_device_diagnosis_zigbee_signal));
                        }
                        int descriptionByZigbeeLevel = deviceEntity.getDescriptionByZigbeeLevel();
                        if (descriptionByZigbeeLevel != 0) {
                            zigbeeBean.setRightString(getString(descriptionByZigbeeLevel));
                        }
                        adapter.notifyItemChanged(zigbeeIndex);
                    }
                    int protocolIndex = getIndexWithUpdateKey("device_protocol");
                    if (protocolIndex >= 0) {
                        SettingPageBean protocolBean = (SettingPageBean) items.get(protocolIndex);
                        String protocolUrl = null;
                        if (!TextUtils.isEmpty(deviceEntity.getPrivacyAgreementUrl())) {
                            protocolUrl = deviceEntity.getPrivacyAgreementUrl();
                        } else if (!TextUtils.isEmpty(deviceEntity.getTermContent())) {
                            protocolUrl = deviceEntity.getTermContent();
                        }
                        // With neither a privacy URL nor term content, the protocol row is removed
                        // later on the main thread.
                        if (TextUtils.isEmpty(protocolUrl)) {
                            MainThreadHandler.post5(() -> {
                                if (isDetached()) {
                                    return;
                                }
                                items.remove(protocolIndex);
                                adapter.notifyItemChanged(protocolIndex);
                            });
                        }
                    }
                    int serialIndex = getIndexWithUpdateKey("serial_number");
                    if (serialIndex >= 0) {
                        SettingPageBean serialBean = (SettingPageBean) items.get(serialIndex);
                        String serial = deviceEntity.getDid();
                        // only the part after the last dot is shown
                        if (serial.contains(".")) {
                            String[] parts = serial.split("\\.");
                            serial = parts[parts.length - 1];
                        }
                        // For example, a did "ab.cd12" shows "CD12". A did without dots is shown
                        // whole, upper-cased.
                        serialBean.setRightString(serial.toUpperCase());
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            adapter.notifyItemChanged(serialIndex);
                        });
                    }
                    int nameIndex = getIndexWithUpdateKey("tag_device_name");
                    if (nameIndex >= 0) {
                        ((SettingPageBean) items.get(nameIndex)).setRightString(deviceEntity.getDeviceName());
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            titleBar.setTextCenter(deviceEntity.getDeviceName());
                            adapter.notifyItemChanged(nameIndex);
                        });
                    }
                    int countIndex = getIndexWithUpdateKey("subdevice_count");
                    if (countIndex >= 0) {
                        // A numeric refreshed count replaces subDeviceCount, e.g. "3" gives 3.
                        // Otherwise the earlier value is shown.
                        if (DateTimeUtils.isNumeric(deviceEntity.getDeviceCount())) {
                            subDeviceCount = Integer.parseInt(deviceEntity.getDeviceCount());
                        }
                        ((SettingPageBean) items.get(countIndex)).setRightString("" + subDeviceCount);
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            adapter.notifyItemChanged(countIndex);
                        });
                    }
                    int gatewayIndex = getIndexWithUpdateKey("gateway_belong_to");
                    if (gatewayIndex >= 0) {
                        ((SettingPageBean) items.get(gatewayIndex)).setRightString(deviceEntity.getParentDeviceName());
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            adapter.notifyItemChanged(gatewayIndex);
                        });
                    }
                    int positionIndex = getIndexWithUpdateKey("position_belong_to");
                    if (positionIndex >= 0) {
                        ((SettingPageBean) items.get(positionIndex)).setRightString(deviceEntity.getPositionName());
                        MainThreadHandler.post5(() -> {
                            if (isDetached()) {
                                return;
                            }
                            adapter.notifyItemChanged(positionIndex);
                        });
                    }
                    // Row props are batch-queried only after the rows and key tables above are
                    // final.
                    fetchInitialProps();
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    showErrorWithRetry(code, errorMessage);
                }
            }
        });
    }

    /**
     * Queries requestKeys in one call and writes each returned value into the row mapped to its
     * key; keys without a row are skipped. Type 3 shows the raw value. Types 1, 6, 12 and 13
     * append the row's postfix, so value "45" with postfix "%" shows "45%". Other types are left
     * alone, and nothing is sent when requestKeys is empty.
     */
    public void fetchInitialProps() {
        if (requestKeys.size() > 0) {
            DeviceApiManager.getInstance().queryPropsBatch(did, requestKeys, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String result) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    for (String key : jsonObject.keySet()) {
                        int index = getIndexWithUpdateKey(key);
                        if (index < 0) {
                            continue;
                        }
                        SettingPageBean bean = (SettingPageBean) items.get(index);
                        switch (bean.getItemViewType()) {
                            case 3:
                                bean.setRightString(jsonObject.getString(key));
                                break;
                            case 1:
                            case 6:
                            case 12:
                            case 13:
                                bean.setRightString(jsonObject.getString(key) + bean.getRightStringPostfix());
                                break;
                            default:
                                break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFail(int code, String errorMessage) {
                    showErrorInfo(code, errorMessage);
                }
            });
        }
    }

    /**
     * 显示解绑对话框
     *
     * @param productId
     */
    public void showUnbindDialog(final String productId) {
        // A new dialog is built on each call. Both buttons dismiss it and drop the reference.
        unbindDialog = new CommonAlertDialog.Builder(getActivity())
                .setContent(getString(R.string.doorlock_unbind_quit_hint2))
                .setCancelable2(true)
                .setLeftButton(getString(R.string.common_cancel),
                        view -> onUnbindCancel(view)
                ).
                        setRightButton(getString(R.string.common_bind), view -> onUnbindConfirm(view)
                        ).create();
        unbindDialog.show();
    }

    /**
     * Builds the rename dialog pre-filled with the clicked row's text, and type 4 rows add a
     * service-name description. clickedBean must be set before calling. Confirm, cancel and the
     * left button lead to nameDialogListener, onEditCancel and onEditDismiss.
     */
    public final void showNameEditDialog(int type) {
        editDialog = new InputDialog.InputDialogBuilder(getActivity()).setTitle(getString(R.string.common_change_name)).
                setDescription(type == 4 ? getString(R.string.device_setting_service_name_desc_title) : "").
                setInitialText(clickedBean.getRightString()).
                setLeftText(getString(R.string.common_cancel)).
                setRightText(getString(R.string.common_confirm_ok)).
                build();
        editDialog.setRightClickListener(nameDialogListener);
        editDialog.setOnCancelListener(editCancelListener);
        editDialog.setLeftClickListener(editDismissListener);
        editDialog.show();
    }

    public final void onValueChangeRequest(int index, int value) {
        if (index < 0 && index > items.size() - 1) return;
        // Skipped with no device or while another action is pending. For offline devices the row
        // is redrawn from its bean and a toast is shown instead of sending.
        if (deviceEntity == null) return;
        if (clickedIndex >= 0) return;
        if (!deviceEntity.isOnline()) {
            adapter.notifyItemChanged(index);
            NumberUtils.showOfflineToast(getActivity());
            resetClickedInfo();
            return;
        }

        // The row is locked before sending, so further slider events are ignored until the reply.
        clickedIndex = index;
        clickedBean = (SettingPageBean) items.get(index);

        sendValueUpdate(value);
    }

    /**
     * Type 3 switch path. An offline device gets a toast and the lock is released; an online
     * device has the new state sent.
     */
    public final void handleSwitchChange(boolean isChecked) {
        if (!deviceEntity.isOnline()) {
            NumberUtils.showOfflineToast(getActivity());
            resetClickedInfo();
        } else {
            sendSwitchUpdate(isChecked);
        }
    }

    /**
     * Picks the offline description: hub models first, then sensor non-gateway models, then all
     * others.
     */
    public final String getOfflineDecs(String model) {
        if (DeviceModelUtils.isHubModel(model)) {
            return getString(com.evririo.melnovik.R.string.device_gateway_offline_decs);
        } else if (DeviceModelUtils.isSensorNonGateway(model)) {
            return getString(com.evririo.melnovik.R.string.device_with_electricity_offline_decs);
        } else {
            return getString(com.evririo.melnovik.R.string.device_others_offline_decs);
        }
    }

    /**
     * Opens the gateway network page with a BaseDeviceBean that carries only the did.
     */
    public final void gotoGatewayNetWorkMsgPage() {
        BaseDeviceBean bean = new BaseDeviceBean();
        bean.setDid(did);
        start((GatewayNetWorkMsgFragment) PageSkipUtils.createFragment(GatewayNetWorkMsgFragment.class, bean));
    }

    public void sendValueUpdate(final int value) {
        // Only type 13 rows send anything: the value goes as a string under the row's update key,
        // so 30 becomes {key: "30"}. On success the row shows the value. Other rows only release
        // the lock.
        if (clickedBean.getItemViewType() == 13) {
            HashMap<String, String> map = new HashMap<>();
            map.put(clickedBean.getUpdateKey(), "" + value);
            DeviceApiManager.getInstance().sendDataMapCallback(did, map, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String result) {
                    clickedBean.setRightString("" + value);
                    resetClickedInfo();
                }

                @Override
                public void onResponseFail(int code, String errorMessage) {
                    // The index is copied before resetClickedInfo clears it, so the failed row can
                    // still be redrawn, but only when that index is within items.
                    int failedIndex = clickedIndex;
                    resetClickedInfo();
                    showErrorInfo(code, errorMessage);
                    if (failedIndex >= 0 && failedIndex <= items.size() - 1) {
                        adapter.notifyItemChanged(failedIndex);
                    }
                }
            });
        } else {
            resetClickedInfo();
        }
    }

    /**
     * Type 16 rows turn a service on or off rather than writing a device prop. Turning on calls
     * queryServiceInfo and turning off calls updateBlockName, both with the row's click key and
     * the device's position id. The row shows loading until either reply, and on success its text
     * becomes the on or off value.
     */
    public final void handleSwitchUpdate(boolean isChecked) {
        showLoadingState(clickedBean, clickedIndex);
        HashMap<String, String> map = new HashMap<>();
        map.put(clickedBean.getClickPerformInfo(), isChecked ? clickedBean.getOnValue() : clickedBean.getOffValue());
        if (isChecked) {
            ServiceHelper.getInstance().queryServiceInfo(clickedBean.getClickPerformInfo(), deviceEntity.getPositionId(), new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String result) {
                    if (clickedBean != null) {
                        clickedBean.setRightString(clickedBean.getOnValue());
                        refreshClickedBean(clickedBean, clickedIndex);
                    }
                    resetClickedInfo();
                }

                @Override
                public void onResponseFail(int code, String errorMessage) {
                    showErrorInfo(code, errorMessage);
                    refreshClickedBean(clickedBean, clickedIndex);
                    resetClickedInfo();
                }
            });
        } else {
            ServiceHelper.getInstance().updateBlockName(clickedBean.getClickPerformInfo(), deviceEntity.getPositionId(), new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String result) {
                    if (clickedBean != null) {
                        clickedBean.setRightString(clickedBean.getOffValue());
                        refreshClickedBean(clickedBean, clickedIndex);
                    }
                    resetClickedInfo();
                }

                @Override
                public void onResponseFail(int code, String errorMessage) {
                    showErrorInfo(code, errorMessage);
                    refreshClickedBean(clickedBean, clickedIndex);
                    resetClickedInfo();
                }
            });
        }

    }

    /**
     * Marks the row as loading and redraws it. refreshClickedBean ends that state by setting
     * "loading_CANCEL".
     */
    public final void showLoadingState(SettingPageBean settingPageBean, int index) {
        settingPageBean.setLoadingState("loading");
        adapter.notifyItemChanged(index);
    }

    public final void refreshClickedBean(SettingPageBean settingPageBean, int index) {
        settingPageBean.setLoadingState("loading_CANCEL");
        adapter.notifyItemChanged(index);
    }

    /**
     * Linear search through keyIndexPairs. It returns the first stored position for the key, or -1
     * when the key is absent.
     */
    public int getIndexWithUpdateKey(String updateKey) {
        for (Pair<String, Integer> p : keyIndexPairs) {
            if (p.first.equals(updateKey)) {
                return p.second;
            }
        }
        return -1;
    }

    /**
     * Writes the switch prop to the device: the row's click key maps to its on or off value,
     * chosen by isChecked. Rows not of type 3 only release the lock.
     */
    public void sendSwitchUpdate(final boolean isChecked) {
        final SettingPageBean switchBean = (SettingPageBean) items.get(clickedIndex);
        if (switchBean.getItemViewType() != 3) {
            resetClickedInfo();
            return;
        }
        showLoadingState(switchBean, clickedIndex);
        final HashMap<String, String> map = new HashMap<>();
        map.put(switchBean.getClickPerformInfo(), isChecked ? switchBean.getOnValue() : switchBean.getOffValue());
        DeviceApiManager.getInstance().sendDataMapCallback(did, map, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                if (clickedBean != null) {
                    if (TextUtils.isEmpty(clickedBean.getRightString())) {
                        return;
                    }
                    try {
                        // The stored text is flipped by a numeric compare against the off value.
                        // With off "0" and on "1", a current "1" becomes "0" and "0" becomes "1".
                        // Non-numeric text skips the update.
                        clickedBean.setRightString(Integer.parseInt(clickedBean.getRightString())
                                > Integer.parseInt(clickedBean.getOffValue()) ? clickedBean.getOffValue() : clickedBean.getOnValue());
                        refreshClickedBean(switchBean, clickedIndex);
                    } catch (Exception e) {

                    }
                }

                resetClickedInfo();
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showErrorInfo(code, errorMessage);
                refreshClickedBean(switchBean, clickedIndex);
                resetClickedInfo();
            }
        });
    }

    /**
     * Releases the single-action lock. The request callbacks call this on success and on failure
     * so the next action can start.
     */
    public final void resetClickedInfo() {
        clickedIndex = -1;
        clickedBean = null;
    }

    /**
     * The "support_mi_app" row carries "" here, "0" from setMiAppSupportDisabled and "1" from
     * setMiAppSupportEnabled.
     */
    public final void clearMiAppSupport() {
        int index = getIndexWithUpdateKey("support_mi_app");
        if (index >= 0) {
            SettingPageBean pageBean = (SettingPageBean) items.get(index);
            pageBean.setRightString("");
        }

        adapter.notifyItemChanged(index);
    }

    public final void setMiAppSupportDisabled() {
        int index = getIndexWithUpdateKey("support_mi_app");
        if (index >= 0) {
            SettingPageBean pageBean = (SettingPageBean) items.get(index);
            pageBean.setRightString("0");
        }
        adapter.notifyItemChanged(index);
    }

    /**
     * True when the model is not lock-supported. Only the offline check for the more-settings
     * pages uses it.
     */
    public final boolean isNotSpecialModel() {
        return !DeviceModelUtils.isLockSupportedModel(deviceEntity.getModel());
    }

    /**
     * Hides loading and asks listeners to close the device page. On tablets it also posts a delete
     * event carrying did and model.
     */
    public final void closePage() {
        dismissLoading();
        EventBus.getDefault().post(new DevicePageCloseEvent());
        if (RouterHelper.isTablet()) {
            EventBus.getDefault().post(new DeviceDeleteEvent(deviceEntity.getDid(), deviceEntity.getModel()));
        }
    }

    public final void openWaterPage(SettingPageBean pageBean) {
        try {
            // The row's click key is used as an activity class name; an unknown name is silently
            // ignored.
            Intent intent = new Intent(getActivity(), Class.forName(pageBean.getClickPerformInfo()));
            intent.putExtra("aiotType", UrlBuilder.PageType.Device_Wat);
            intent.putExtra("did", deviceEntity.getDid());
            intent.putExtra("model", deviceEntity.getModel());
            intent.putExtra("deviceName", deviceEntity.getDeviceName());
            startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }

    public final void openPowerPage(SettingPageBean pageBean) {
        try {
            Intent intent = new Intent(getActivity(), Class.forName(pageBean.getClickPerformInfo()));
            intent.putExtra("aiotType", UrlBuilder.PageType.Device_Power);
            intent.putExtra("did", deviceEntity.getDid());
            intent.putExtra("deviceName", deviceEntity.getDeviceName());
            startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }

    public final void openPowerAttrPage(SettingPageBean pageBean, String attr) {
        try {
            Intent intent = new Intent(getActivity(), Class.forName(pageBean.getClickPerformInfo()));
            intent.putExtra("aiotType", UrlBuilder.PageType.Device_Power);
            intent.putExtra("did", deviceEntity.getDid());
            intent.putExtra("deviceName", deviceEntity.getDeviceName());
            intent.putExtra("attr", attr);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Asks whether the device has third-party code. If it has, the support row is enabled only for
     * firmware versions passing isFirmwareVersionSupported, optionally followed by the risk note.
     * If not, the row is disabled. A failure disables the row, with a toast for every code except
     * 602.
     */
    public final void checkMiotThreeCode(final boolean showDialog) {
        DeviceApiManager.getInstance().queryHasThreeCode(deviceEntity.getDid(), new MainThreadCallback<Boolean>() {
            @Override
            public void onResponseSuccess(Boolean hasCode) {
                if (!isDetached()) {
                    if (hasCode) {
                        //已支持MIOT第三方代码
                        hasThreeCode = true;
                        if (isFirmwareVersionSupported(deviceEntity.getFirmwareVersion())) {
                            setMiAppSupportEnabled(showDialog);
                        }
                    } else {//不支持miot第三方代码
                        setMiAppSupportDisabled();
                    }

                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (!isDetached()) {
                    if (code != 602) {
                        NumberUtils.showToast(getString(R.string.other_get_miot_info_fail));
                    }
                    setMiAppSupportDisabled();
                }
            }
        });
    }

    /**
     * Compares the version as a plain string: "1.3.0" gives 0 and passes, "1.2.9" sorts lower and
     * fails, and an empty or null version fails.
     */
    public final boolean isFirmwareVersionSupported(String firmwareVersion) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            return false;
        }
        //固件版本需不低于1.3.0
        return firmwareVersion.compareTo("1.3.0") >= 0;
    }

    /**
     * When showDialog is true, enabling also opens the risk-note chain that starts in
     * showRiskNoteDialog.
     */
    public final void setMiAppSupportEnabled(boolean showDialog) {
        int index = getIndexWithUpdateKey("support_mi_app");
        if (index >= 0) {
            SettingPageBean pageBean = (SettingPageBean) items.get(index);
            pageBean.setRightString("1");
        }
        adapter.notifyItemChanged(index);
        if (showDialog) {
            showRiskNoteDialog();
        }
    }

    /**
     * Built once and reused on later calls.
     */
    public final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_cloud_error_602))
                    .setOkButton(getString(R.string.common_confirm_ok), (view) -> onTipConfirm(view))
                    .create();
        }
        tipDialog.show();
    }

    public final void showUpgradeDialog(final SettingPageBean pageBean) {
        if (upgradeDialog == null) {
            upgradeDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_upgrade_new_version_support_mi_app))
                    .setRightButton(getString(R.string.common_update), (view) -> onUpgradeConfirm(pageBean, view))
                    .setLeftButton(getString(R.string.common_cancel), (view) -> onUpgradeCancel(view))
                    .create();
        }
        upgradeDialog.show();
    }

    /**
     * Does nothing once detached. Its click opens the second risk-note dialog in onRiskNoteClick,
     * whose confirm button launches the external app.
     */
    public void showRiskNoteDialog() {
        if (isDetached()) return;
        if (riskNoteTipDialog == null) {
            riskNoteTipDialog = new SupportDialog(getActivity(),
                    (view) -> onRiskNoteClick(view));
        }
        riskNoteTipDialog.show();
    }

    /**
     * Built once and reused. Both buttons only dismiss it.
     */
    public final void showBindHubDialog() {
        if (bindHubDialog == null) {
            bindHubDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.doorlock_no_data_bind_hub_first))
                    .setLeftButton(getString(R.string.common_cancel),
                            (view) -> onBindHubCancel(view))
                    .setRightButton(getString(R.string.doorlock_gateway_bind),
                            (view) -> onBindHubConfirm(view))
                    .create();
        }
        bindHubDialog.show();
    }

    /**
     * Models supported as "detail" open SettingPageListViewFragment with a JSON
     * SettingPageDataBean under the PageSkipUtils data key. Other models open a new instance of
     * this page with did, name and model arguments, after the device list wrap is cleared.
     */
    public void openDeviceSettings(Context context, String did, String deviceName, String model) {
        if (DeviceModelUtils.isModelSupported(model, "detail")) {
            SettingPageDataBean bean = new SettingPageDataBean();
            bean.setDid(did);
            bean.setModel(model);
            SettingPageListViewFragment settingPageActFragment = new SettingPageListViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(bean));
            settingPageActFragment.setArguments(bundle);
            start(settingPageActFragment);
        } else {
            DeviceApiManager.getInstance().setDeviceListWrap(null);
            SettingPageActFragment fragment = new SettingPageActFragment();
            Bundle data = new Bundle();
            data.putString("did", did);
            data.putString("deviceName", deviceName);
            data.putString("model", model);
            fragment.setArguments(data);
            start(fragment);
        }
    }

    /**
     * Retry entry used by the title bar; it repeats the whole loadData sequence.
     */
    public final void reloadData() {
        loadData();
    }

    /**
     * Opens the web history page for this device through a fragment route with the device's model
     * and name.
     */
    public final void openDeviceHistory() {
        start((ISupportFragment) ARouter.getInstance().build("/web/WebActivity/fragment")
                .withSerializable("aiotType", UrlBuilder.PageType.Device_History)
                .withString("did", did)
                .withString("model", deviceEntity.getModel())
                .withString("deviceName", deviceEntity.getDeviceName())
                .withString("attr", null)
                .greenChannel().navigation());
    }

    public final void openSceneList() {
        start((ISupportFragment) ARouter.getInstance().build("/device/SceneListActivity/fragment")
                .withString("positionId", deviceEntity.getPositionId())
                .withString("did", did)
                .greenChannel().navigation());
    }

    /**
     * Collects, for each update key of the row, the first cached block whose service type equals
     * the key or whose "type_iid" form does. For example a block of type "light" with iid 2
     * matches "light" or "light_2". The list is sent as history to the activity named by the click
     * key.
     */
    public final void openServiceHistory(SettingPageBean pageBean) {
        try {
            Intent intent = new Intent(getActivity(), Class.forName(pageBean.getClickPerformInfo()));
            ArrayList<BlockDetailEntity> list = new ArrayList<>();
            for (String key : pageBean.getUpdateKeys()) {
                for (Map.Entry<String, BlockDetailEntity> e : blockDetails.entrySet()) {
                    String secKey = String.format("%s_%s", e.getValue().getServiceType(), e.getValue().getIid());
                    if (e.getValue().getServiceType().equals(key) || secKey.equals(key)) {
                        list.add(e.getValue());
                        break;
                    }
                }
            }
            intent.putParcelableArrayListExtra("services", list);
            intent.putExtra("name", deviceEntity.getDeviceName());
            intent.putExtra("isHistory", true);
            startActivity(intent);
        } catch (ClassNotFoundException e) {

        }
    }

    public final void openAutomationList() {
        ArrayList<String> dids = new ArrayList<>();
        dids.add(did);
        start((ISupportFragment) ARouter.getInstance().build("/lm_automation/AutomationListActivity/fragment")
                .greenChannel()
                .withInt("type", 2)
                .withStringArrayList("didList", dids)
                .navigation());
    }

    /**
     * Resolves the change-icon route to its destination class. If the row's click key names that
     * class, the cached block for the row's right string is sent in an icon bundle, as a fragment
     * for result or an activity for result depending on the route type. A missing block ends here.
     * Any other click key opens its own route with the cached block.
     */
    public final void openChangeIcon(SettingPageBean pageBean) {
        try {
            Postcard postcard = ARouter.getInstance().build("/scene/ChangeIconActivity");
            LogisticsCenter.completion(postcard);
            if (postcard.getDestination().getName().equals(pageBean.getClickPerformInfo())) {
                BlockDetailEntity blockDetailEntity = blockDetails.get(pageBean.getRightString());
                if (blockDetailEntity == null) {
                    return;
                }
                Bundle args = ChangeIconFragment.buildServiceIconBundle(blockDetailEntity);
                String path = RouterHelper.isTablet() ? "/scene/ChangeIconActivity/fragment" :
                        "/scene/ChangeIconActivity";

                postcard = ARouter.getInstance().build(path).with(args);
                LogisticsCenter.completion(postcard);
                if (postcard.getType().equals(RouteType.FRAGMENT)) {
                    startForResult((ISupportFragment) postcard.navigation(), 0x47EA);
                } else if (postcard.getType().equals(RouteType.ACTIVITY)) {
                    postcard.navigation(getActivity(), 0x47EA);
                }
            } else {
                ARouter.getInstance().build(pageBean.getClickPerformInfo()).withParcelable("serviceInfo",
                        blockDetails.get(pageBean.getRightString())).
                        navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each visible event and on retry. It always reloads services, which leads to the
     * device refresh, and subscribes props only once modelReady is true.
     */
    public void loadData() {
        loadServiceList();
        if (modelReady) {
            subscribeProp();
        }
    }

    /**
     * The service query runs in Single.create on the IO scheduler and reports on main.
     * onTerminateDetach and AutoDispose bound to ON_DESTROY stop callbacks after the fragment is
     * destroyed.
     */
    public final void loadServiceList() {
        //load service
        Single.<List<BlockDetailEntity>>create(emitter -> fetchBlockDetails(emitter)).compose(SchedulerTransformers.flowableIoMainTransformer())
                .onTerminateDetach().
                as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(blockEntities -> onServiceListLoaded(blockEntities)
                        , throwable -> onServiceListError(throwable));
    }

    /**
     * EmitterDataCallback turns the query's success or failure into the Single's value or
     * ApiException2 error.
     */
    public final void fetchBlockDetails(final SingleEmitter emitter) throws Exception {
        //取service列表
        ServiceHelper.getInstance().queryShortcutBlocks(mDid, new EmitterDataCallback(this, emitter));
    }

    /**
     * Replaces the cached service list, then starts the device refresh, so device info always
     * follows the service list.
     */
    public final void onServiceListLoaded(List<BlockDetailEntity> list) throws Exception {
        serviceList.clear();
        serviceList.addAll(list);
        queryDeviceInfo();
    }

    /**
     * ApiException2 supplies its own code; any other throwable reports -1.
     */
    public final void onServiceListError(Throwable t) throws Exception {
        int errorCode = -1;
        if (t instanceof ApiException2) {
            errorCode = ((ApiException2) t).getCode();
        }
        showErrorWithRetry(errorCode, t.getMessage());
    }

    /**
     * The retry reruns loadData. The banner is shown through post5 so it is set on the main
     * thread.
     */
    public final void showErrorWithRetry(int errorCode, String message) {
        TitleBar.RetryListener retryListener = () -> reloadData();
        MainThreadHandler.post5(() -> showErrorOrRetry(errorCode, retryListener));
    }

    /**
     * Code 20 shows the network-error text with a try-again link; any other code shows the plain
     * retry state. Nothing happens once detached.
     */
    public final void showErrorOrRetry(int errorCode, TitleBar.RetryListener retryListener) {
        if (isDetached()) return;
        if (errorCode == 20) {
            titleBar.showFailWithLink(getString(R.string.common_network_error),
                    getString(R.string.common_try_again), retryListener);
        } else {
            titleBar.showRetry(retryListener);
        }
    }

    /**
     * The delete row opens a confirmation dialog, built once and reused. Cancel only dismisses,
     * confirm dismisses then deletes, and the association link dismisses only on tablets.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deviceEntity == null) return;
            if (deleteConfirmDialog == null) {
                deleteConfirmDialog = new SecondaryConfirmationDialog()
                        .setTitle(SettingPageActFragment.this.getString(R.string.device_remove_tips))
                        .setContentInfo(SettingPageActFragment.this.getString(R.string.device_delete_confirm_tips))
                        .setGravity(Gravity.CENTER)
                        .setCanceledOnTouchOutside(false)
                        .setUIType(1003)
                        .setCancelClickListener(SettingPageActFragment.this.getString(R.string.common_cancel), (f, s) -> dismissDialog(f, s))
                        .setConfirmClickListener(SettingPageActFragment.this.getString(R.string.homekit_remove_accessory), (f, s) -> dismissAndDelete(f, s))
                        .setLinkDescClickListener(SettingPageActFragment.this.getString(R.string.device_ir_settings_check_association),
                                SettingPageActFragment.this.getResources().getColor(R.color.public_color_7096e5), f -> {
                                    if (RouterHelper.isTablet()) {
                                        f.dismiss();
                                    }
                                });
            }
            deleteConfirmDialog.show(SettingPageActFragment.this.getParentFragmentManager(), "mDeleteDialog");
        }

        private void dismissDialog(DialogFragment dgf, String content) {
            deleteConfirmDialog.dismiss();
        }

        private void dismissAndDelete(DialogFragment dgf, String content) {
            deleteConfirmDialog.dismiss();
            doDelete();
        }
    };

    /**
     * Shows loading and asks the server to reset the device. On success the page closes after a
     * hop to the main thread; on failure the loading view shows the server message.
     */
    public final void doDelete() {
        showLoading();
        DeviceApiManager.getInstance().resetDevice(did, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                // A one-value Single hops to the main thread and is held in disposables. Success
                // and error both close the page.
                disposables.add(Single.<String>create(emitter -> emitter.onSuccess("")).onTerminateDetach()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(s -> onDeleteSuccess(s), throwable -> onDeleteError(throwable)));
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showLoadingFail(errorMessage);
            }

            private void onDeleteSuccess(String msg) throws Exception {
                closePage();
            }

            private void onDeleteError(Throwable e) throws Exception {
                closePage();
            }
        });
    }

    /**
     * Confirmation used by the title bar's delete action; built once and reused.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_delete_dialog_title))
                    .setRightButton(getString(R.string.other_delete_dialog_confirm), (view) -> onConfirmDelete(view))
                    .setLeftButton(getString(R.string.common_cancel), (view) -> onCancelDelete(view))
                    .create();
        }
        deleteDialog.show();
    }

    /**
     * The delete request starts before the dialog is dismissed.
     */
    public final void onConfirmDelete(View v) {
        doDelete();
        deleteDialog.dismiss();
    }

    public final void onCancelDelete(View v) {
        deleteDialog.dismiss();
    }

    public final void onPageBeanSelected(SettingPageBean pageBean) {
    }

    /**
     * Shortcut callback fired after the desktop shortcut requested by a type 34 row is created.
     */
    @Override
    public void onAsyncCreate(@NotNull String id, @NotNull String label) {
        ShortcutHelper.getInstance().showAddSuccessTips();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater,
                             @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
                             @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Registers for shortcut callbacks and EventBus before inflating; onDestroyView removes
        // both. The isRegistered check avoids EventBus's error on a second registration when the
        // view is recreated.
        Shortcut.Companion.getSingleInstance().addShortcutCallback(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.activity_setting_page, container, false);
    }

    /**
     * Opens the store details page for the package; a missing store handler is printed and
     * ignored.
     */
    public static void openMarketDetail(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            PageSkipUtils.startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void onBindHubCancel(View v) {
        bindHubDialog.dismiss();
    }

    public final void onBindHubConfirm(View v) {
        bindHubDialog.dismiss();
    }

    public final void onUpgradeCancel(View v) {
        upgradeDialog.dismiss();
    }

    /**
     * Dismisses, then opens the activity named by the row's click key with the did and device
     * name; an unknown class is printed.
     */
    public final void onUpgradeConfirm(final SettingPageBean pageBean, View v) {
        upgradeDialog.dismiss();
        try {
            Intent intent = new Intent(getActivity(), Class.forName(pageBean.getClickPerformInfo()));
            intent.putExtra("did", did);
            intent.putExtra("deviceName", deviceEntity.getDeviceName());
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void onRiskNoteClick(View v) {
        riskNoteTipDialog.dismiss();
        if (riskNoteDialog == null) {
            riskNoteDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.user_data_risk_note))
                    .setContent(getString(R.string.user_data_risk_note_tips))
                    .setLeftButton(getString(R.string.common_cancel), (view) -> onRiskCancel(view))
                    .setRightButton(getString(R.string.device_privacy_confirm_text), (view) -> onRiskConfirm(view))
                    .setCancelable2(false)
                    .create();
        }
        riskNoteDialog.show();
    }

    /**
     * Launches another app's main activity by explicit component name. Any failure falls back to
     * that package's store page.
     */
    public final void onRiskConfirm(View v) {
        riskNoteDialog.dismiss();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.xiaomi.smarthome", "com.xiaomi.smarthome.SmartHomeMainActivity");
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openMarketDetail(getActivity(), "com.xiaomi.smarthome");
        }
    }

    public final void onRiskCancel(View v) {
        riskNoteDialog.dismiss();
    }

    public final void onTipConfirm(View v) {
        tipDialog.dismiss();
    }

    /**
     * Dismisses and drops the dialog, so the next showUnbindDialog builds a fresh one.
     */
    public final void onUnbindConfirm(View v) {
        if (unbindDialog == null) return;
        unbindDialog.dismiss();
        unbindDialog = null;
    }

    public final void onUnbindCancel(View v) {
        if (unbindDialog != null) {
            unbindDialog.dismiss();
            unbindDialog = null;
        }
    }

    /**
     * Both edit exits dismiss the dialog and release the lock taken when the rename row was
     * tapped.
     */
    public final void onEditDismiss(String newName) {
        editDialog.dismiss();
        resetClickedInfo();
    }

    public final void onEditCancel(DialogInterface dia) {
        editDialog.dismiss();
        resetClickedInfo();
    }

    /**
     * Locks the tapped row and sends its command; it does not check whether another action is
     * pending.
     */
    public final void onCellClick(View view) {
        if (deviceEntity == null) return;
        int index = (int) view.getTag();
        SettingPageBean bean = (SettingPageBean) items.get(index);
        clickedIndex = index;
        clickedBean = bean;
        updateDeviceProp(bean);
    }

    /**
     * Sends the row's click key with this device's did as its value. The command goes to the
     * parent device when there is one, else to this device. For example a sub-device with parent
     * "P" sends {key: this did} to "P".
     */
    public final void updateDeviceProp(SettingPageBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put(bean.getClickPerformInfo(), did);
        String clickedItemDid = deviceEntity.getParentDeviceId();
        if (TextUtils.isEmpty(clickedItemDid)) {
            clickedItemDid = did;
        }
        DeviceApiManager.getInstance().sendDataMapCallback(clickedItemDid, map, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                resetClickedInfo();
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                resetClickedInfo();
                showErrorInfo(code, errorMessage);
            }
        });
    }

    /**
     * Replaces one '&'-separated segment of the title and rejoins it. Title "Hall&Lamp" with
     * nameIndex 1 and text "Desk" becomes "Hall&Desk". An index out of range leaves the segments
     * unchanged. The result also becomes the entity name and is announced.
     */
    public final void updateNameSegment(String text, int nameIndex) {
        String currentName = titleBar.getTextCenter();
        String[] segments = currentName.split("&");
        if (nameIndex >= 0 && nameIndex <= segments.length - 1) {
            segments[nameIndex] = text;
        }

        StringBuilder sb = new StringBuilder();
        for (String s : segments) {
            sb.append(s + "&");
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        final String newName = sb.toString();
        titleBar.setTextCenter(newName);
        deviceEntity.setDeviceName(newName);
        EventBus.getDefault().post(new DeviceNameInfo(deviceEntity.getDid(), index, newName));
    }

    /**
     * Removes callbacks and registrations, unsubscribes props while subscribeKeys still holds
     * them, then clears every key table, cache and item list.
     */
    @Override
    public void onDestroyView() {
        Shortcut.Companion.getSingleInstance().removeShortcutCallback(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unsubscribeProps();
        if (requestKeys != null) {
            requestKeys.clear();
        }

        if (subscribeKeys != null) {
            subscribeKeys.clear();
        }

        if (keyIndexPairs != null) {
            keyIndexPairs.clear();
        }

        if (blockDetails != null) {
            blockDetails.clear();
        }

        if (items != null) {
            items.clear();
        }
        super.onDestroyView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnlineOfflineEvent(DeviceOnlineOfflineEvent deviceOnlineOfflineEvent) {
        // Handles only events for this device. Online restores the normal title; offline shows a
        // failure banner whose retry starts diagnostics.
        if (deviceOnlineOfflineEvent == null || !deviceOnlineOfflineEvent.getDid().equals(deviceEntity.getDid()))
            return;
        if (deviceOnlineOfflineEvent.isOnline()) {
            titleBar.showSuccess();
            titleBar.hideDeviceOffline();
        } else {
            titleBar.showFailWithRetryAnimated(getString(R.string.device_offline_title),
                    () -> onDeviceInfoDiagnostic(deviceOnlineOfflineEvent));
        }
    }

    public final void onDeviceInfoDiagnostic(DeviceOnlineOfflineEvent deviceOnlineOfflineEvent) {
        BlockDetailEntity bde = new BlockDetailEntity();
        bde.setSubjectId(deviceOnlineOfflineEvent.getDid());
        bde.setSubjectModel(deviceOnlineOfflineEvent.getModel());
        DeviceDiagnosticActivity.startDiagnostic(getActivity(), bde);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent devicePropChangeEvent) {
        // Handles only events for this device whose prop maps to a row. Type 3 rows are not
        // touched while any action is pending or when the value is unchanged. Type 12 rows append
        // their postfix, e.g. "45" with "%" shows "45%".
        if (!mDid.equals(devicePropChangeEvent.getSubjectId())) return;
        int index = getIndexWithUpdateKey(devicePropChangeEvent.getAttr());
        if (index >= 0) {
            SettingPageBean pageBean = (SettingPageBean) items.get(index);
            if (pageBean.getItemViewType() == 3) {
                if (clickedIndex != -1) {
                    return;
                }
                if (devicePropChangeEvent.getValue().equals(pageBean.getRightString())) {
                    return;
                }
                pageBean.setRightString(devicePropChangeEvent.getValue());
                adapter.notifyItemChanged(index);
            }
            if (pageBean.getItemViewType() == 12) {
                pageBean.setRightString(devicePropChangeEvent.getValue() + pageBean.getRightStringPostfix());
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceInfoChangeEvent(final BlockDeviceEvent blockDeviceEvent) {
        // Event 100 brings a chosen icon: the cached block keyed by the clicked row's right string
        // and the row's icon name are updated, and the row is redrawn if it is still in items.
        // Event 102 copies the show-on-homepage flag into the cached block.
        if (blockDeviceEvent.getEventType() == 100) {
            if (clickedBean == null || blockDeviceEvent.getBlockDetail() == null) return;
            blockDetails.get(clickedBean.getRightString()).setIconId(blockDeviceEvent.getBlockDetail().getIconId());
            clickedBean.setIconName(blockDeviceEvent.getBlockDetail().getIconId());
            int index = items.indexOf(clickedBean);
            if (index >= 0 && index < items.size()) {
                adapter.notifyItemChanged(index);
            }
        } else if (blockDeviceEvent.getEventType() == 102) {
            if (clickedBean == null || blockDeviceEvent.getBlockDetail() == null) return;
            if (blockDetails.get(clickedBean.getRightString()) == null) return;
            blockDetails.get(clickedBean.getRightString()).setShowOnHomepage(blockDeviceEvent.getBlockDetail().isShowOnHomepage());
        }

    }


    @Override
    public void onSupportVisible() {
        // Reloads every time the page becomes visible, so coming back from a sub-page refreshes
        // services, device info and props.
        super.onSupportVisible();
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set before initView reads it, and initView runs before initData because
        // initData notifies the adapter.
        rootView = view;
        initView();
        initData();
    }
}
