/*
 * Lets the user choose whether the camera is mounted front side or reverse side, and saves that
 * choice as the value "0" or "1" under a caller-supplied data key. newInstance packs the device
 * and request parameters into the arguments. onViewCreated wires the views and then reads those
 * arguments into fields. Each choice goes through setFrontSide, which recomputes currentData and
 * isDataChanged and enables or greys out the title bar's save text. Saving and leaving with
 * changes both ask for confirmation first. A confirmed save sends the single key/value pair and
 * closes the page only on success.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;

import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

import schedulers.AppSchedulers;

/**
 * Function：摄像机安装方式设置
 */
public class G3CameraInstallSettingFragment extends BaseFragment {

    /**
     * Stored when the front side is chosen; on load, any origin value other than SIDE_REVERSE,
     * including null, is shown as front.
     */
    public static final String SIDE_FRONT = "0";

    public static final String SIDE_REVERSE = "1";

    public ImageView frontSideImage;
    public ImageView reverseSideImage;
    public TitleBar titleBar;

    /**
     * Must be set before getSideValue is called, because that method reads it to produce
     * currentData.
     */
    public boolean isFrontSide;

    /**
     * Holds the value passed in and is never changed afterwards; checkDataIsChanged compares
     * currentData against it.
     */
    public String originData;
    public String currentData;
    /**
     * Decides both whether the save text is enabled and whether leaving asks for confirmation
     * first.
     */
    public boolean isDataChanged;

    /**
     * The empty defaults are overwritten by initData, and they can become null if an argument key
     * is absent.
     */
    public String did = "";
    public String dataKey = "";
    public String viewId = "";
    public String options = "";
    public String version = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_g3_camara_install_setting, container, false);
    }

    public static G3CameraInstallSettingFragment newInstance(String did, String dataKey, String viewId, String options, String version, String originData) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("dataKey", dataKey);
        bundle.putString("viewId", viewId);
        bundle.putString("options", options);
        bundle.putString("version", version);
        bundle.putString("originData", originData);
        G3CameraInstallSettingFragment fragment = new G3CameraInstallSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData calls setFrontSide, which uses the
        // image views and titleBar that initView looks up.
        initView(view);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is initialised, so no side is highlighted and the save text
        // keeps its layout state.
        if (bundle != null) {
            did = bundle.getString("did");
            dataKey = bundle.getString("dataKey");
            viewId = bundle.getString("viewId");
            options = bundle.getString("options");
            version = bundle.getString("version");
            originData = bundle.getString("originData");
            // currentData starts out equal to originData, and setFrontSide then recomputes it:
            // origin "1" gives reverse, currentData "1" and save disabled, while origin null gives
            // front and currentData "0", which differs from null, so save is enabled.
            currentData = bundle.getString("originData");
            if (TextUtils.equals(originData, SIDE_REVERSE)) {
                setFrontSide(false);
            } else {
                setFrontSide(true);
            }
        }
    }


    private void initView(View view) {
        frontSideImage = (ImageView) view.findViewById(R.id.iv_front_side);
        reverseSideImage = (ImageView) view.findViewById(R.id.iv_reverse_side);

        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.camera_install_title));
        titleBar.setTextViewRight(getString(R.string.common_save));
        // Save does not submit directly; saveData first shows a confirmation dialog.
        titleBar.setOnRightClickListener(() -> saveData());
        // The back arrow uses the same unsaved-changes check as the system back key.
        titleBar.setOnLeftClickListener(() -> onBackPressedSupport());

        frontSideImage.setOnClickListener(v -> setFrontSide(true));

        reverseSideImage.setOnClickListener(v -> setFrontSide(false));

    }

    private void saveData() {
        CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.camera_install_save_tips))
                .setContentGravity(Gravity.CENTER)
                .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_confirm_ok))
                .create();
        // Cancel only closes the dialog, and confirm passes control to onSaveConfirmed.
        alertDialog.setLeftListener(G3CameraInstallSettingFragment::dismissDialog);
        alertDialog.setRightListener(this::onSaveConfirmed);
        alertDialog.show();
    }

    @SuppressLint("AutoDispose")
    private void submitData() {

        // The request carries only one entry, mapping dataKey to the currently chosen side value.
        JSONObject param = new JSONObject();
        param.put(dataKey, currentData);
        DeviceApiManager.getInstance()
                .queryDataChainCached(did, viewId, "", options, version, param)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // The shared disposables container is emptied before this subscription is
                        // added, so it tracks only the latest save request.
                        disposables.clear();
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NotNull String s) {
                        // The page closes only after a successful save; on failure the shared
                        // error handler runs and the page stays open so the user can retry.
                        pop();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        handleCommonRxHttpError(e);
                    }
                });
    }

    /**
     * Its (View, Dialog) signature matches the dialog listener, so it can be passed as a method
     * reference.
     */
    public final void onSaveConfirmed(View view, Dialog dialog) {
        dialog.dismiss();
        submitData();
    }

    public static void dismissDialog(View view, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public boolean onBackPressedSupport() {
        // A confirmation is shown only when the selection differs from the original value;
        // otherwise the page closes straight away.
        if (isDataChanged) {
            CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_exit))
                    .create();
            alertDialog.setLeftListener((view, dialog) -> {
                dialog.dismiss();
            });
            alertDialog.setRightListener((view, dialog) -> {
                //退出
                dialog.dismiss();
                getSupportDelegate().pop();
            });
            alertDialog.show();
        } else {
            pop();
        }
        // Always returns true, so the back event is consumed here.
        return true;
    }

    public final void setFrontSide(boolean isFront) {
        isFrontSide = isFront;
        currentData = getSideValue();
        checkDataIsChanged();
        if (isFront) {
            frontSideImage.setImageResource(R.drawable.camera_install_front_side_selected);
            reverseSideImage.setImageResource(R.drawable.camera_install_reverse_side_unselected);
        } else {
            frontSideImage.setImageResource(R.drawable.camera_install_front_side_unselected);
            reverseSideImage.setImageResource(R.drawable.camera_install_reverse_side_selected);
        }
    }

    public final String getSideValue() {
        return isFrontSide ? SIDE_FRONT : SIDE_REVERSE;
    }

    public final void checkDataIsChanged() {
        // TextUtils.equals treats two nulls as equal, so a null origin matches only a null current
        // value.
        isDataChanged = !TextUtils.equals(originData, currentData);
        if (isDataChanged) {
            titleBar.getTvRight().setEnabled(true);
            titleBar.getTvRight().setTextColor(getResources().getColor(R.color.color_7096E5));
        } else {
            titleBar.getTvRight().setEnabled(false);
            titleBar.getTvRight().setTextColor(getResources().getColor(R.color.item_sub_title_text_color));
        }
    }
}
