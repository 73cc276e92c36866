/*
 * Shows a bottom-anchored list of dynamic-scene profile actions for one device and hands the one
 * the user picks to a caller-supplied callback. After the view is created, initView wires the
 * adapter to items and loadProfiles starts a cloud query. ProfilesResponseCallback turns that
 * query's reply into a Single, whose result is appended to items on the main thread. Tapping a row
 * moves the single highlight and records its position in selectedIndex. That position gates the
 * record button and selects the bean passed to OnChoosedCallback.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarItem;

import cloud.ellazo.CloudApi;

import schedulers.AppSchedulers;

import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter;
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import me.drakeet.multitype.Items;

import app.light.queue.ProfileEditAdapter;

public class ExistedDynamicChooseDialogFragment extends DialogFragment implements View.OnClickListener {
    public TextView cancelText;
    public TextView recordText;
    public RecyclerView recyclerView;
    public View.OnClickListener externalClickListener;
    public View.OnClickListener secondaryClickListener;
    public BaseMultiTypeAdapter adapter;
    /**
     * Adapter backing list; only profile action beans are added to it here, and selectedIndex is a
     * position in it.
     */
    public Items items = new Items();
    /**
     * -1 means nothing is chosen: the record button is disabled and record clicks are ignored.
     */
    public int selectedIndex = -1;
    public int tempIndex;
    public String deviceId;
    public String deviceModel;
    public OnChoosedCallback chooseCallback;
    public ProfilesManageParams params;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Expects the clicked view's tag to hold the row's position in items. The previous row is
     * un-highlighted first so only one stays selected; e.g. with row 2 selected, tapping row 4
     * redraws row 2 unselected, marks row 4 and sets selectedIndex to 4.
     */
    public View.OnClickListener itemClickListener = v -> {
        int index = (int) v.getTag();
        if (selectedIndex != -1) {
            ProfilesEntity.DefaultCustomActionsBean bean = (ProfilesEntity.DefaultCustomActionsBean) items.get(selectedIndex);
            bean.setSelected(false);
            adapter.notifyItemChanged(selectedIndex);
        }
        ProfilesEntity.DefaultCustomActionsBean actionsBean = (ProfilesEntity.DefaultCustomActionsBean) items.get(index);
        actionsBean.setSelected(true);
        adapter.notifyItemChanged(index);
        selectedIndex = index;
        updateRecordButton();
    };

    /**
     * Arguments go into the bundle so they survive re-creation; onCreate reads them back under the
     * same keys.
     */
    public static ExistedDynamicChooseDialogFragment newInstance(String did, String model, ProfilesManageParams params) {
        ExistedDynamicChooseDialogFragment fragment = new ExistedDynamicChooseDialogFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putParcelable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        adapter = new BaseMultiTypeAdapter(items);
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(ProfilesEntity.DefaultCustomActionsBean.class,
                new ProfileEditAdapter(params, itemClickListener, null, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonItemDecoration decoration = new CommonItemDecoration(getContext(), true);
        decoration.setShowLastInset(true);
        recyclerView.addItemDecoration(decoration);
        // With no selection yet, this leaves the record button disabled and greyed.
        updateRecordButton();
    }

    /**
     * Appends a counter starting at 1 and raises it until no loaded bean uses that custom name;
     * e.g. with "Scene 1" and "Scene 2" present, prefix "Scene" gives "Scene 3". Only items
     * already loaded are checked.
     */
    public final String generateUniqueName(String prefix) {
        String name;
        int index = 1;
        // Loop for name conflict.
        do {
            name = prefix + " " + index;
            index++;
        } while (isNameTaken(name));
        return name;
    }

    public final boolean isNameTaken(String name) {
        for (Object item : items) {
            if (item instanceof ProfilesEntity.DefaultCustomActionsBean
                    && TextUtils.equals(name, ((ProfilesEntity.DefaultCustomActionsBean) item).getCustomName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs inside Single.create; the callback completes the emitter. The channel comes from
     * params, so the arguments must have supplied it.
     */
    public final void requestProfiles(String did, String model, String key, SingleEmitter<ProfilesEntity> emitter) throws Exception {
        ProfilesResponseCallback callback = new ProfilesResponseCallback(this, emitter);
        CloudApi.queryCustomAction(did, model, key, params.getAttrByKey("channel"), callback);
    }

    /**
     * Appends without clearing: default actions first, then user ones, so positions follow that
     * order. A null entity adds nothing and shows no notice.
     */
    public final void onProfilesLoaded(ProfilesEntity profilesEntity) throws Exception {
        if (profilesEntity == null) return;
        items.addAll(profilesEntity.getDefaultCustomActions());
        items.addAll(profilesEntity.getUserCustomActions());
        if (items.size() == 0) {
            adapter.showTypedNotice(getActivity(), 7, null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load only shows a short toast; items stay unchanged.
     */
    public final void onProfilesError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void loadProfiles(String did, String model) {
        String sceneModeKey = "new_dynamic_scene_mode";
        // The key is chosen from the deviceModel field, not from the model argument.
        if (DeviceModelUtils.isLightCbModel(deviceModel)) {
            sceneModeKey = "dynamic_scene_mode";
        }
        String finalKey = sceneModeKey;
        // The subscription is kept in disposables, and observeOn delivers the result on the main
        // thread, where the adapter is touched.
        disposables.add(Single.create((SingleOnSubscribe<ProfilesEntity>) emitter -> requestProfiles(did, model, finalKey, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onProfilesLoaded, this::onProfilesError));
    }

    public void setOnChoosedCallback(OnChoosedCallback onDynamicChoosedCallback) {
        this.chooseCallback = onDynamicChoosedCallback;
    }

    /**
     * Uses recordText, so it must not run before onCreateView has found the views.
     */
    public final void updateRecordButton() {
        recordText.setEnabled(selectedIndex != -1);
        if (selectedIndex == -1) {
            recordText.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            recordText.setTextColor(getResources().getColor(R.color.color_primary));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_record) {
            // Does not dismiss the dialog; closing it is left to the callback. The second argument
            // is always an empty string here.
            if (chooseCallback != null && selectedIndex != -1) {
                ProfilesEntity.DefaultCustomActionsBean bean = (ProfilesEntity.DefaultCustomActionsBean) items.get(selectedIndex);
                chooseCallback.onDynamicChoosed(bean, "");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place before the dialog is built.
        setStyle(R.style.FullDialogStyle, R.style.FullDialogStyle);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
            deviceModel = getArguments().getString("model");
            params = getArguments().getParcelable("params");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // This local params is the window's layout params and shadows the params field.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.anim_dialog_bottom);
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_existed_dynamic_choose, container, false);
        cancelText = v.findViewById(R.id.tv_cancel);
        recordText = v.findViewById(R.id.tv_record);
        recyclerView = v.findViewById(R.id.recycler_view);
        cancelText.setOnClickListener(this);
        recordText.setOnClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Init.
        initView();
        // Load profile.
        loadProfiles(deviceId, deviceModel);
    }

    /**
     * Receives the chosen bean and a text value, which this class always passes as "".
     */
    public interface OnChoosedCallback {
        void onDynamicChoosed(ProfilesEntity.DefaultCustomActionsBean bean, String plain);
    }
}
