/*
 * Shows the infrared controllers that belong to one parent device and lets the user open, add,
 * rename and delete them. The list is held twice: deviceList mirrors the server result, and items
 * is the adapter's backing list, where deviceList sits between two TitleBarItem rows. initView
 * first fills deviceList from a per-device JSON cache in PreferenceCacheUtils, and onResume then
 * calls initData to fetch the server list, replace deviceList, rewrite the cache and pick the
 * empty or list layout. Rename and delete start from slide-menu callbacks, go through a dialog and
 * a server call, and only on success update deviceList, items, the cache and the adapter. The view
 * fields are assigned in initView from onViewCreated, so every method that touches them must run
 * after that.
 */
package com.drabevan.sdk.rm.extra.page.nativecontrol.m2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.page.RMExtraSharingDeviceHelper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.event.DeviceNameInfo;
import com.evririo.melnovik.utils.RouterHelper;

import org.greenrobot.eventbus.EventBus;

import app.meldador.IrRemoteApi;
import app.titlebar.TitleBarItem;
import app.callback.DeviceApiManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * M2红外设备列表
 */
public class SubMeldaDorListFragment extends BaseFragment {

    public static final String SHOW_MATTER_DIALOG_KEY = "sp_key_show_matter_dialog";
    /**
     * onAddClick compares deviceList.size() against this value: with 32 controllers the add page
     * is blocked and the limit dialog is shown, while with 31 navigation still goes ahead.
     */
    public static final int MAX_DEVICE_COUNT = 32;
    /**
     * Passed as the last argument to PreferenceCacheUtils, with deviceId as the entry key, so each
     * parent device gets its own cached JSON array of controllers.
     */
    public static final String CACHE_KEY = "ir_device_list";


    /**
     * These view references stay null until initView runs from onViewCreated. The network
     * callbacks and dialogs all rely on them being set.
     */
    public TitleBar titleBar;
    public ConstraintLayout rootLayout;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout bottomLayout;
    public SlideRecyclerView deviceListView;

    /**
     * The rename and tip dialogs are rebuilt on each request. The exceed-limit dialog is built
     * once and then reused.
     */
    public CommonAlertDialog tipDialog;
    public InputDialog renameDialog;
    public SecondaryConfirmationDialog deleteDialog;
    public CommonAlertDialog exceedLimitDialog;

    /**
     * Read from the "did" argument and used for the list, create and detail calls, as the cache
     * key, and for the sharing-device check.
     */
    public String deviceId;
    public String deviceModel;
    /**
     * Keeps the same list instance for the whole fragment; initData, the cache reader and
     * deleteDevice change its contents in place, and it is serialized to the cache after each
     * change.
     */
    public List<BaseDeviceEntity> deviceList = new ArrayList<>();
    /**
     * Adapter positions come from this list, not from deviceList. Because of the leading
     * TitleBarItem, each entity sits one position later here than in deviceList.
     */
    public Items items = new Items();
    public MultiTypeAdapter adapter;

    /**
     * Used as the link-text handler of the delete dialog; on a non-tablet the click leaves the
     * dialog open.
     */
    public static void dismissIfTablet(DialogFragment dialog) {
        if (RouterHelper.isTablet()) {
            dialog.dismiss();
        }

    }

    /**
     * onCreateView reads only "did" and "model" from the bundle built here.
     */
    public static SubMeldaDorListFragment newInstanceWithEntity(String did, String model, BaseDeviceEntity entity) {
        SubMeldaDorListFragment fragment = new SubMeldaDorListFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putParcelable("device_info", entity);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same bundle as the entity factory, except that a "title" string takes the place of the
     * parcelable.
     */
    public static SubMeldaDorListFragment newInstanceWithTitle(String did, String model, String title) {
        SubMeldaDorListFragment fragment = new SubMeldaDorListFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initView reads "showMoreSetting" with a default of true to show or hide the title bar's
     * right icon, which opens the settings page.
     */
    public static SubMeldaDorListFragment newInstanceWithSettings(String did, String model, String title, Boolean showMoreSetting) {
        SubMeldaDorListFragment fragment = new SubMeldaDorListFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("title", title);
        args.putBoolean("showMoreSetting", showMoreSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Calls getArguments() without a null check, so the fragment must be created through one
        // of the static factories.
        final View view = layoutInflater.inflate(R.layout.fragment_sub_ir_dev_list, container, false);
        deviceId = getArguments().getString("did");
        deviceModel = getArguments().getString("model");

        // The observer is bound to the view lifecycle, so it stops once the view is destroyed;
        // each event on this key reloads the list from the server.
        LiveEventBus.get("deviceAccessAddSuccessed")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        reloadData(SubMeldaDorListFragment.this);
                    }
                });

        return view;
    }

    @Override
    public void onDestroy() {
        // Empties both lists in place; the null checks are only defensive, since both fields are
        // initialized at declaration.
        if (deviceList != null) {
            deviceList.clear();
        }
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Checked first so that unregister is only attempted for an instance that is actually
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the create or control page, so controllers
        // added or changed there appear without a manual pull.
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before loadTitle, because the title callback writes into titleBar.
        initView(view);
        loadTitle();
    }

    private void initData() {

        // Both callbacks turn the spinner off, except when the fragment has already left its
        // activity, where they return early.
        refreshLayout.setRefreshing(true);
        IrRemoteApi.listControllers(deviceId, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String json) {
                // The response can arrive after the user has left the page; without this guard,
                // getActivity() and the view updates below would act on a detached fragment.
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                List<BaseDeviceEntity> deviceEntities = JSON.parseArray(json, BaseDeviceEntity.class);

                // Clearing and refilling keeps the same list object, so getDeviceList and the
                // cached reference stay valid.
                getDeviceList(SubMeldaDorListFragment.this).clear();
                getDeviceList(SubMeldaDorListFragment.this).addAll(deviceEntities);

                // Saving here lets the next initView show this list at once, before the network
                // reply comes back.
                PreferenceCacheUtils.put(getActivity(), getDeviceId(SubMeldaDorListFragment.this), JSON.toJSONString(
                        getDeviceList(SubMeldaDorListFragment.this)), CACHE_KEY);
                refreshLayout.setRefreshing(false);
                // updateUI shows the white empty page for a zero-length result and rebuilds items
                // otherwise.
                refreshUi(SubMeldaDorListFragment.this);
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                refreshLayout.setRefreshing(false);
                // On failure the current contents, for example the cached list, stay on screen and
                // only the error is shown.
                showErrorInfo(code, message);
            }
        });
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        rootLayout = view.findViewById(R.id.cl_root_layout);
        emptyLayout = view.findViewById(R.id.ll_empty_layout);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        bottomLayout = view.findViewById(R.id.ll_bottom_layout);
        deviceListView = view.findViewById(R.id.rv_ir_list);

        if (getArguments() != null) {
            // A missing key shows the icon, because the default is true.
            titleBar.getIvRight().setVisibility(getArguments().getBoolean("showMoreSetting", true) ? View.VISIBLE : View.GONE);
        }

        // Resolves the settings page through ARouter, casts it to ISupportFragment and pushes it
        // onto this fragment's stack. The sharing flag is computed for deviceId.
        titleBar.setOnRightClickListener(() -> {
            ISupportFragment fragment = (ISupportFragment) ARouter.getInstance().build("/device/device_setting_no_model/fragment")
                    .withString("model", deviceModel)
                    .withString("did", deviceId)
                    .withBoolean("isSharingDevice", RMExtraSharingDeviceHelper.INSTANCE.isSharingDevice(deviceId))
                    .navigation();
            start(fragment);
        });

        // Returns "" when nothing is stored for this device, which leads to the empty layout
        // below.
        String sensorList = (String) PreferenceCacheUtils.get(getActivity(), deviceId, "", CACHE_KEY);

        // Registers two row types on the shared items list: TitleBarItem rows are drawn by
        // CommonRvSpaceBeanViewBinder, and controller rows by MeldaDorListBinder.
        adapter = new MultiTypeAdapter(items);
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        // The binder receives both the row-click listener and the slide-menu callback for rename
        // and delete.
        adapter.register(BaseDeviceEntity.class, new MeldaDorListBinder(itemClickListener, itemCallback));
        deviceListView.setAdapter(adapter);

        // 空页面添加按钮 添加设备
        emptyLayout.setOnClickListener(emptyClickListener);
        // 底部添加设备按钮
        bottomLayout.setOnClickListener(emptyClickListener);

        refreshLayout.setOnRefreshListener(refreshListener);

        // An empty string and a cached "[]" both lead to the empty layout. Only a non-empty parsed
        // array fills deviceList and shows the list.
        if (TextUtils.isEmpty(sensorList)) {
            showEmptyLayout();
        } else {
            List<BaseDeviceEntity> cacheList = JSON.parseArray(sensorList, BaseDeviceEntity.class);
            if (cacheList != null && !cacheList.isEmpty()) {
                deviceList.clear();
                deviceList.addAll(cacheList);
                showDeviceList();
            } else {
                showEmptyLayout();
            }
        }
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh goes through the same fetch, cache write and UI refresh as
            // onResume.
            initData();
        }
    };

    /**
     * 列表项的点击事件
     *
     * @param view view
     */
    private void onItemClick(View view) {
        // Skips the click when the fragment is no longer attached to an activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // A click while an item menu is slid open only starts closing it and is dropped.
        if (!deviceListView.tryCloseMenus()) {
            return;
        }
        // The cast expects each controller row's tag to hold its BaseDeviceEntity.
        Object object = view.getTag();
        BaseDeviceEntity entity = (BaseDeviceEntity) object;
        // Opens the controller page with the child's did, model, name and type. The sharing flag
        // still comes from the parent deviceId.
        ARouter.getInstance().build("/lm_msg_ir/controller/ctrl")
                .withString("did", entity.getDid())
                .withString("model", entity.getModel())
                .withString("deviceName", entity.getDeviceName())
                .withInt("KEY_IR_STATUS_TYPE", entity.getType())
                .withBoolean("KEY_IR_IS_SHARING_DEVICE", RMExtraSharingDeviceHelper.INSTANCE.isSharingDevice(deviceId))
                .withInt("router_fragment_add_mode", 2)
                .navigation();
    }

    public View.OnClickListener itemClickListener = view -> onItemClick(view);

    /**
     * 空页面添加按钮 添加设备
     *
     * @param view view
     */
    public final void onAddClick(View view) {
        // The sharing check comes before the count check, so on a shared device the limit dialog
        // never appears.
        if (RMExtraSharingDeviceHelper.INSTANCE.isSharingDevice(deviceId)) {
            showTipDialog(getString(R.string.other_homesetting_administrator_operation));
            return;
        }
        // Uses >=, so reaching MAX_DEVICE_COUNT exactly is already enough to block.
        if (deviceList.size() >= MAX_DEVICE_COUNT) {
            showExceedLimitDialog();
            return;
        }
        ARouter.getInstance().build("/lm_msg_ir/controller/create")
                .withString("did", deviceId)
                .withString("model", deviceModel)
                .withInt("router_fragment_add_mode", 2)
                .navigation();
    }

    public View.OnClickListener emptyClickListener = view -> onAddClick(view);

    /**
     * slide menu 的功能点击事件
     */
    public MeldaDorListBinder.SlideItemClickListener itemCallback = new MeldaDorListBinder.SlideItemClickListener() {

        // Each slide-menu action opens its confirmation dialog; no server call is made until the
        // user confirms.
        @Override
        public void onDelete(BaseDeviceEntity deviceEntity) {
            openDeleteDialog(SubMeldaDorListFragment.this, deviceEntity);
        }

        @Override
        public void onRename(BaseDeviceEntity deviceEntity) {
            openRenameDialog(SubMeldaDorListFragment.this, deviceEntity);
        }
    };

    /**
     * Leaves the root background as it is; used during initView, before any list has changed it.
     */
    public final void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Also resets the background to white, undoing the pageBack color that showDeviceList sets.
     */
    public final void showEmptyLayoutWithBackground() {
        rootLayout.setBackgroundColor(Color.WHITE);
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    public final void showDeviceList() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.pageBack));
        // Rebuilds items in full: for example, 3 controllers give 5 rows, with the entities at
        // adapter positions 1 to 3 between the two TitleBarItem rows.
        items.clear();
        items.add(new TitleBarItem(false, true));
        items.addAll(deviceList);
        items.add(new TitleBarItem(true, false));
        // A full refresh is needed here, because the whole item list was replaced.
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is stored in renameDialog before its listeners run, because each handler
     * dismisses it through that field.
     */
    public final void showRenameDialog(final BaseDeviceEntity deviceEntity) {
        (renameDialog = new InputDialog.InputDialogBuilder(getActivity())
                .setTitle(getString(R.string.common_change_name))
                .setInitialText(deviceEntity.getDeviceName())
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()).setRightClickListener(content -> onRenameConfirm(deviceEntity, content));
        renameDialog.setOnCancelListener(dialogInterface -> onRenameCancel(dialogInterface));
        renameDialog.setLeftClickListener(content -> onRenameDismiss(content));
        renameDialog.show();
    }

    /**
     * Checks for empty input first, then DateTimeUtils.isValidName. Either failure shows an error
     * and closes the dialog, so the user must reopen it to retry. Only valid input closes the
     * slide menu and sends the request.
     */
    public final void onRenameConfirm(BaseDeviceEntity deviceEntity, String name) {
        if (TextUtils.isEmpty(name)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null));
            renameDialog.dismiss();
            return;
        }
        if (!DateTimeUtils.isValidName(name)) {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character));
            renameDialog.dismiss();
            return;
        }
        renameDialog.dismiss();
        deviceListView.closeMenu();
        renameDevice(deviceEntity, name);
    }

    public final void onRenameCancel(DialogInterface dialog) {
        renameDialog.dismiss();
    }

    public final void onRenameDismiss(String content) {
        renameDialog.dismiss();
    }

    /**
     * Changes nothing locally until the server confirms, so a failed request leaves the old name
     * in the list and in the cache.
     */
    public final void renameDevice(final BaseDeviceEntity deviceEntity, final String newName) {
        IrRemoteApi.updateController(deviceEntity.getDid(), newName, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String json) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // The position comes from items, the adapter list, so it already includes the
                // spacer offset that notifyItemChanged needs; if the entity has since been
                // removed, nothing is updated.
                int index = getItems(SubMeldaDorListFragment.this).indexOf(deviceEntity);
                if (index < 0) {
                    return;
                }

                // The name-change event is posted before the entity is updated locally.
                EventBus.getDefault().post(new DeviceNameInfo(deviceEntity.getDid(), -1, newName));
                // Changes the same object that deviceList and items both hold, so one setter
                // updates both lists before the cache is rewritten.
                deviceEntity.setDeviceName(newName);

                PreferenceCacheUtils.put(getActivity(), getDeviceId(SubMeldaDorListFragment.this), JSON.toJSONString(
                        getDeviceList(SubMeldaDorListFragment.this)), CACHE_KEY);
                getAdapter(SubMeldaDorListFragment.this).notifyItemChanged(index);
            }

            @Override
            public void onResponseFail(int code, String message) {
                // Leaves the dialog closed and the old name in place; only the error message is
                // shown.
                showErrorInfo(code, message);
            }
        });
    }

    /**
     * A null entity opens nothing. The dialog cannot be closed by tapping outside it, so the user
     * must choose cancel, remove or the link.
     */
    public final void showDeleteDialog(final BaseDeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }
        deleteDialog = new SecondaryConfirmationDialog()
                .setTitle(getString(R.string.device_remove_tips))
                .setContentInfo(getString(R.string.device_delete_confirm_tips))
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setUIType(1003)
                .setCancelClickListener(getString(R.string.common_cancel), (dialog, content) -> onDeleteCancel(dialog, content))
                .setConfirmClickListener(getString(R.string.homekit_remove_accessory), (dialog, content) -> onDeleteConfirm(deviceEntity, dialog, content))
                .setLinkDescClickListener(getString(R.string.device_ir_settings_check_association),
                        getResources().getColor(R.color.public_color_7096e5),
                        dialog -> dismissIfTablet(dialog));
        // Shown through the parent fragment manager under the tag "mDeleteDialog".
        deleteDialog.show(getParentFragmentManager(), "mDeleteDialog");
    }

    public final void onDeleteCancel(DialogFragment dialog, String content) {
        deleteDialog.dismiss();
    }

    /**
     * Dismisses first, then sends the delete request only if the entity is still in items.
     */
    public final void onDeleteConfirm(BaseDeviceEntity deviceEntity, DialogFragment dialog, String content) {
        deleteDialog.dismiss();
        int index = items.indexOf(deviceEntity);
        if (index < 0) {
            return;
        }
        deviceListView.closeMenu();
        deleteDevice(deviceEntity);
    }


    /**
     * Like rename, the local lists and the cache change only after the server confirms the delete.
     */
    public final void deleteDevice(final BaseDeviceEntity deviceEntity) {
        IrRemoteApi.deleteController(deviceEntity.getDid(), new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String json) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // The index is taken before removal so that notifyItemRemoved gets the old
                // position: with items [bar, A, B, C, bar], deleting B gives index 2.
                int index = getItems(SubMeldaDorListFragment.this).indexOf(deviceEntity);
                if (index < 0) {
                    return;
                }

                // The entity is removed from both lists: deviceList feeds the cache and the limit
                // check, and items feeds the adapter.
                getDeviceList(SubMeldaDorListFragment.this).remove(deviceEntity);
                getItems(SubMeldaDorListFragment.this).remove(deviceEntity);
                PreferenceCacheUtils.put(getActivity(), getDeviceId(SubMeldaDorListFragment.this), JSON.toJSONString(
                        getDeviceList(SubMeldaDorListFragment.this)), CACHE_KEY);
                getAdapter(SubMeldaDorListFragment.this).notifyItemRemoved(index);

                // After the last controller is deleted, items still holds the two TitleBarItem
                // rows, so it is cleared before the white empty page is shown.
                if (getDeviceList(SubMeldaDorListFragment.this).size() <= 0) {
                    getItems(SubMeldaDorListFragment.this).clear();
                    showEmptyPageFor(SubMeldaDorListFragment.this);
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                showErrorInfo(code, message);
            }
        });
    }

    /**
     * Built lazily on first use and reused for later limit hits.
     */
    public final void showExceedLimitDialog() {
        if (exceedLimitDialog == null) {
            exceedLimitDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.device_add_exceed_limit_hint))
                    .setOkButton(getString(R.string.common_confirm_ok), view -> onExceedLimitConfirm(view))
                    .create();
        }
        exceedLimitDialog.show();
    }

    public final void onExceedLimitConfirm(View view) {
        exceedLimitDialog.dismiss();
    }

    private void showTipDialog(String title) {
        // Closes a tip that is still showing, so that two tip dialogs never stack up before a new
        // one replaces it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        tipDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(title)
                .setOkButton(getString(R.string.common_confirm_ok), view -> onTipConfirm(view))
                .create();
        tipDialog.show();
    }

    public final void onTipConfirm(View view) {
        tipDialog.dismiss();
    }

    /**
     * Fetches the parent device's details and shows its name as the title. If the fetch fails, the
     * title stays as it was.
     */
    public final void loadTitle() {
        DeviceApiManager.getInstance().fetchDeviceDetail(deviceId, new MainThreadCallback<BaseDeviceEntity>() {
            @Override
            public void onResponseSuccess(BaseDeviceEntity t) {
                titleBar.setTextCenter(t.getDeviceName());
            }

            @Override
            public void onResponseFail(int code, String msg) {
            }
        });
    }

    /**
     * These static helpers give the anonymous callbacks access to the fragment's fields;
     * getDeviceList returns the list as a raw List.
     */
    public static List getDeviceList(SubMeldaDorListFragment fragment) {
        return fragment.deviceList;
    }

    public static String getDeviceId(SubMeldaDorListFragment fragment) {
        return fragment.deviceId;
    }

    public static Items getItems(SubMeldaDorListFragment fragment) {
        return fragment.items;
    }

    public static MultiTypeAdapter getAdapter(SubMeldaDorListFragment fragment) {
        return fragment.adapter;
    }


    /**
     * Used by deleteDevice once the last controller is removed.
     */
    public static void showEmptyPageFor(SubMeldaDorListFragment fragment) {
        fragment.showEmptyLayoutWithBackground();
    }

    /**
     * Used by the LiveEventBus observer to refetch the list after an add event.
     */
    public static void reloadData(SubMeldaDorListFragment fragment) {
        fragment.initData();
    }

    /**
     * Used after a successful list fetch to choose between the empty page and the list.
     */
    public static void refreshUi(SubMeldaDorListFragment fragment) {
        fragment.updateUI();
    }

    /**
     * Called from the slide-menu callback; showDeleteDialog ignores a null entity.
     */
    public static void openDeleteDialog(SubMeldaDorListFragment fragment, BaseDeviceEntity deviceEntity) {
        fragment.showDeleteDialog(deviceEntity);
    }

    public static void openRenameDialog(SubMeldaDorListFragment fragment, BaseDeviceEntity deviceEntity) {
        fragment.showRenameDialog(deviceEntity);
    }

    /**
     * Returns early when the fragment is detached, because the view updates below assume an
     * attached, live view.
     */
    private void updateUI() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (deviceList.isEmpty()) {
            showEmptyLayoutWithBackground();
        } else {
            //列表不为空的时候，显示列表
            showDeviceList();
        }
    }
}
