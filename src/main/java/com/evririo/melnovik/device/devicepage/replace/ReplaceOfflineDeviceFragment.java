/*
 * Lists candidate replacement devices for the device given by the "did" argument and starts the
 * replacement with the one the user taps. On view creation it builds a MultiTypeAdapter, shows
 * loading and queries candidates; updateUI rebuilds the mixed item list from the reply. The right
 * title button calls replaceDevice with the selection. Both outcomes open the progress page with
 * type 0 or 1, so that page only renders the result.
 */
package com.evririo.melnovik.device.devicepage.replace;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import app.titlebar.TitleBarItem;

import devicelist.adapter.DeviceViewBinder;
import devicelist.adapter.OfflineHeaderViewBinder;
import devicelist.adapter.ReplaceDeviceTitleViewBinder;

import emptyview.EmptyViewAdapter;
import emptyview.EmptyViewBean;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialog;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import model.DeviceListChangedEvent;

import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;

import app.log.ToastUtil;

@Route(path = "/device/replace_offline/fragment")
public class ReplaceOfflineDeviceFragment extends BaseFragment {

    public RecyclerView deviceList;
    public MultiTypeAdapter adapter;
    public TitleBar titleBar;

    /**
     * Null until a device row is tapped; the right title button checks it before replacing.
     */
    public BaseDeviceEntity selectedDevice;
    /**
     * Copy of the last query reply; when nothing is selected, its size decides between leaving the
     * page and showing a hint toast.
     */
    public List<BaseDeviceEntity> offlineDevices = new ArrayList<>();
    /**
     * Backing list of the adapter, holding mixed element classes; the class of each element picks
     * its binder.
     */
    public Items items = new Items();

    public String model;
    public String did;
    /**
     * Created on first use in showLoadingTextDialog and reused on later taps.
     */
    public LoadingDialog loadingDialog;
    public View rootLayout;

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.device_replace));
        // Hidden again by dismissLoading in updateUI once the query succeeds.
        showLoading();
        View.OnClickListener onClickListener=this::onClick;
        // With a selection the replacement starts under a text dialog. With no selection an empty
        // list leaves the page, and a non-empty list shows a "select a device" toast.
        titleBar.setOnRightClickListener(() -> {
            if (selectedDevice != null) {
                showLoadingTextDialog();
                replaceDevice(did, selectedDevice.getDid(), this);
            } else {
                if (offlineDevices.size() == 0) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {

                    ToastUtil.showShortToast(getString(R.string.device_no_select_replace_device));
                }
            }
        });
        deviceList = view.findViewById(R.id.device_list);
        adapter = new MultiTypeAdapter(items);
        // updateUI adds a drawable id, which becomes the Integer header, and true, which becomes
        // the Boolean title row; this title row gets onClickListener, which opens the help dialog.
        adapter.register(Integer.class, new OfflineHeaderViewBinder());
        adapter.register(Boolean.class, new ReplaceDeviceTitleViewBinder(onClickListener));
        // itemClickListener is a field initializer, so it is already set when initView runs from
        // onViewCreated.
        adapter.register(BaseDeviceEntity.class, new DeviceViewBinder(itemClickListener));
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(EmptyViewBean.class, new EmptyViewAdapter());
        deviceList.setAdapter(adapter);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_device_offline_replace, container,false);
    }

    @Override
    public void onDestroy() {
        // Drops the adapter's items when the fragment is destroyed.
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, model and did stay null, and the query below is made with a null did.
        if (getArguments() != null) {
            model = getArguments().getString("model");
            did = getArguments().getString("did");
        }
        initView(view);
        loadOfflineDevices(this, did);
    }

    /**
     * On success it closes the text dialog and opens the progress page with type 0, then posts
     * DeviceListChangedEvent so lists reload. On failure it opens the same page with type 1 plus
     * "code" and "errorMessage", which that page's initResult reads.
     */
    public static void replaceDevice(String oldDid, String didToReplace, ReplaceOfflineDeviceFragment activity) {
        final WeakReference<ReplaceOfflineDeviceFragment> activityRef = new WeakReference<>(activity);
        DeviceApiManager.getInstance().replaceDevice(oldDid, didToReplace, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String response) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().dismissLoadingTextDialog();
               ARouter.getInstance()
                       .build("/device/replace_device_progress")
                       .withInt("type", 0)
                       .withString("model", activityRef.get().model).navigation();

                EventBus.getDefault().post(new DeviceListChangedEvent());
            }

            @Override
            public void onResponseFail(int code, String error) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().dismissLoadingTextDialog();
                ARouter.getInstance()
                        .build("/device/replace_device_progress")
                        .withInt("type", 1)
                        .withInt("code", code)
                        .withString("errorMessage", error)
                        .withString("model", activityRef.get().model).navigation();
            }
        });
    }


    public final void showHelp() {
        new CommonAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.device_replace))
                .setContentGravity(Gravity.CENTER)
                .setContent(getString(R.string.device_replace_support_tips))
                .setOkText(getString(R.string.common_got_it))
                .create()
                .show();
    }

    public final void showLoadingTextDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // Shows the short "replacing" text with the loading_a animation and the value 10 as passed
        // to showLoadingAnimation.
        loadingDialog.showLoadingAnimation(getString(R.string.device_replacing_hint_short), R.mipmap.loading_a, 10);
    }

    /**
     * Expects showLoadingTextDialog to have run first, because loadingDialog is created there.
     */
    public void dismissLoadingTextDialog() {
        loadingDialog.dismiss();
    }

    /**
     * The tapped row's view tag is taken as the device; a later tap replaces the selection.
     */
    private void onItemSelected(View v) {
        selectedDevice = (BaseDeviceEntity) v.getTag();
    }

    private void onClick(View v) {

        showHelp();
    }

    /**
     * Holds the fragment weakly, so a late reply after it is gone does nothing. On failure the
     * code and message go to showErrorInfo.
     */
    public static void loadOfflineDevices(ReplaceOfflineDeviceFragment activity, String did) {
        final WeakReference<ReplaceOfflineDeviceFragment> activityRef = new WeakReference<>(activity);
        DeviceApiManager.getInstance().queryDeviceEntities(did, new MainThreadCallback<List<BaseDeviceEntity>>() {
            @Override
            public void onResponseSuccess(List<BaseDeviceEntity> response) {
                if (activityRef.get() == null) {
                    return;
                }
                applyOfflineList(activityRef.get(), response);
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().showErrorInfo(code, errorMessage);
            }
        });
    }

    public static void applyOfflineList(ReplaceOfflineDeviceFragment activity, List<BaseDeviceEntity> response) {
        activity.updateUI(response);
    }

    public View.OnClickListener itemClickListener=this::onItemSelected;

    public final void updateUI(List<BaseDeviceEntity> response) {
        // A reply arriving after the fragment is detached is dropped before any view is touched.
        if (isDetached()) {
            return;
        }
        dismissLoading();
        // Rebuilt in a fixed order: header image id, title flag, then devices or an empty-state
        // bean. For example, 2 devices give [header, true, device1, device2], and a null or empty
        // reply gives [header, true, EmptyViewBean].
        items.clear();
        items.add(R.drawable.replace_device_pic);

        offlineDevices.clear();
        if (response != null) {
            offlineDevices.addAll(response);
        }
        items.add(true);
        if (response != null && response.size() > 0) {
            items.addAll(response);
        } else {
            EmptyViewBean bean = new EmptyViewBean();
            bean.setImageVisible(false);
            bean.setTitle(getString(R.string.device_replace_no_device));
            // The px170 dimension is cast to int, dropping any fraction.
            bean.setHeight((int) LumiConfigWrapper.getApp().getResources().getDimension(R.dimen.px170));
            items.add(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
