/*
 * Lets the user rename and delete the keys learned for one device, identified by the "did"
 * argument. Keys are fetched through MeldaDorApi.getControllerKeys, parsed from JSON into KeyInfo
 * objects and put into the shared items list that the MultiTypeAdapter renders. A single key can
 * be renamed or deleted from its own row through the binder's listener. In selection mode, entered
 * from the title bar, the bottom bar renames one selected key or deletes all selected ones. A
 * successful delete leaves selection mode and reloads the list, while a successful rename patches
 * the row in place.
 */
package com.drabevan.ir.meldador.learn.p3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import dialog3.ClearableEditDialog;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.adapter.binder.NoDataBinder;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.controllers.edit.LMIREditKeyInfo;

import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;
import app.ui.state.ErrorPageState;
import io.reactivex.disposables.CompositeDisposable;
import layout.ViewParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 自学习按键编辑
 */
public class ACP3PartnerLearningEditFragment extends LumiIrBaseFragmentV2 implements View.OnClickListener {

    /**
     * Read from the "did" argument in onViewCreated and passed to every MeldaDorApi call, so it
     * must be set before any load, rename or delete runs.
     */
    public String deviceId;

    public SwipeRefreshLayout swipeRefreshLayout;
    public SlideRecyclerView  recyclerView;
    public LumiIrTitleBar     titleBar;
    public ViewGroup          bottomLayout;
    public TextView           renameView;
    public TextView           deleteView;

    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified
     * afterwards, so it must not be replaced with another list.
     */
    public Items            items    = new Items();
    public KeySelectBinder keyAdapter;
    /**
     * Row-level actions raised by KeySelectBinder for one key, as opposed to the bottom-bar
     * actions that work on the selection.
     */
    public KeySelectBinder.OnKeyActionListener keyListener = new KeySelectBinder.OnKeyActionListener() {
        @Override
        public void onKeyDelete(KeyInfo key) {
            deleteKey(key);
        }

        @Override
        public void onKeyRename(KeyInfo key) {
            showRenameDialog(key);
        }
    };

    /**
     * These flags gate onDeleteClick and onEditClick, because the views stay clickable when they
     * only look disabled.
     */
    public boolean deleteEnabled = false;
    public boolean editEnabled   = false;

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a "did"
        // argument.
        deviceId = getArguments().getString("did");
        initView(view);
        // updateData runs after initView because it uses swipeRefreshLayout and the adapter that
        // initView creates.
        updateData();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_ir_list);
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextRightWithColor(getString(R.string.common_select), Color.parseColor("#7096E5"));
        // The "select" action stays hidden until loadData finds at least one key.
        titleBar.getTvRight().setVisibility(View.GONE);
        bottomLayout = view.findViewById(R.id.ll_bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        renameView = view.findViewById(R.id.tv_rename);
        deleteView = view.findViewById(R.id.tv_delete);

        // Three item types share one list: ErrorPageState for the empty placeholder, KeyInfo for
        // key rows, and ViewParams for the spacer rows above and below the keys.
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        keyAdapter = new KeySelectBinder(this, keyListener);
        adapter.register(ErrorPageState.class, new NoDataBinder());
        adapter.register(KeyInfo.class, keyAdapter);
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        recyclerView.setAdapter(adapter);

        // A pull gesture already shows the spinner, so it calls loadData directly, whereas the
        // first load in updateData turns the spinner on by hand.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        setTitleBarListeners();
        setButtonListeners();
    }

    private void updateData() {
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    public final void showRenameDialog(KeyInfo key) {
        showRenameKeyDialog(key.getKeyId(), key);
    }

    /**
     * Any dialog already showing is dismissed first, so only one rename dialog is on screen and
     * renameDialog always points at the latest one.
     */
    public final void showRenameKeyDialog(String keyId, KeyInfo key) {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        renameDialog = new ClearableEditDialog.Builder(getActivity()).setTitle(getString(R.string.common_change_name))
                                                                     .setText(key.getKeyName())
                                                                     .setLeftText(getString(R.string.common_cancel))
                                                                     .setRightText(getString(R.string.common_confirm_ok))
                                                                     .create();
        renameDialog.setRightClickListener(new ClearableEditDialog.RightClickListener() {
            @Override
            public void onRightClick(String contentString) {
                // The request carries a single LMIREditKeyInfo holding only the key id and the new
                // name.
                List<LMIREditKeyInfo> reqList           = new ArrayList<>();
                LMIREditKeyInfo       lmirEditKeyInfo   = new LMIREditKeyInfo();
                lmirEditKeyInfo.setKeyId(keyId);
                lmirEditKeyInfo.setRenameKeyName(contentString);
                reqList.add(lmirEditKeyInfo);

                MeldaDorApi.updateKeyNames(deviceId, reqList, new MainThreadCallback<String>() {
                    @Override
                    public void handleFailure(int code, String message) {
                        // When the fragment is being removed or is detached, the callback returns
                        // without touching views.
                        if (isRemoving() || isDetached()) {
                            return;
                        }
                        dismissLoading();
                        showErrorInfo(code, message);
                    }

                    @Override
                    public void handleSuccess(String result) {
                        recyclerView.closeMenu();
                        //不直接reload，直接在list里面改值，然后选择性刷新
                        renameDialog.dismiss();
                        // indexOf matches by KeyInfo.equals, which compares keyId, so a row is
                        // found even if the list was reloaded into new objects; for example, with
                        // items [spacer, k1, k2, spacer] a rename of k2 refreshes index 2 only.
                        key.setKeyName(contentString);
                        if(items.indexOf(key)!=-1){
                            adapter.notifyItemChanged(items.indexOf(key));
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        renameDialog.show();
    }


    public final void setTitleBarListeners() {
        titleBar.setOnRightClickListener(this::onTitleRightClick);
        titleBar.setOnLeftClickListener(this::onTitleLeftClick);
    }

    public final void setButtonListeners() {
        renameView.setOnClickListener(this::onEditClick);
        deleteView.setOnClickListener(this::onDeleteClick);
    }

    public final void onEditClick(View v) {
        if (editEnabled) {
            renameSelectedKey();
        }
    }

    public final void onDeleteClick(View v) {
        if (deleteEnabled) {
            deleteSelectedKeys();
        }
    }

    public final void onTitleRightClick() {
        // The right title action only enters selection mode; a click while already selecting does
        // nothing.
        if (!keyAdapter.isSelectionMode()) {
            enterSelectMode();
        }
    }

    /**
     * In selection mode the left action works as "cancel"; otherwise it goes back through the
     * activity, or pops the fragment when no activity is attached.
     */
    public final void onTitleLeftClick() {
        if (keyAdapter.isSelectionMode()) {
            restoreNormalMode();
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            } else {
                pop();
            }
        }
    }

    /**
     * Pull-to-refresh and swipe menus are turned off while selecting, and any open menu is closed.
     * Both buttons start disabled because nothing is selected yet.
     */
    public final void enterSelectMode() {
        titleBar.setTextViewLeft(getString(R.string.common_cancel));
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setSlideEnable(false);
        recyclerView.closeMenu();
        titleBar.getTvRight().setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        keyAdapter.setSelectionMode(true);
        updateTitle();
        disableDeleteButton();
        disableEditButton();
    }

    /**
     * Reverses enterSelectMode and shows the "select" action again. It runs after every successful
     * delete, even when the delete came from a row menu outside selection mode.
     */
    public final void restoreNormalMode() {
        titleBar.setImageViewLeft(R.drawable.public_nav_back);
        swipeRefreshLayout.setEnabled(true);
        recyclerView.closeMenu();
        recyclerView.setSlideEnable(true);
        titleBar.getTvRight().setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        keyAdapter.setSelectionMode(false);
        updateTitle();
        disableDeleteButton();
        disableEditButton();
    }

    /**
     * The enable and disable pairs change the flag, the top drawable and the text colour together,
     * so the look always matches what a click will do.
     */
    public final void enableDeleteButton() {
        deleteEnabled = true;
        deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.lumi_ir_bt_setting_delete_normal, 0, 0);
        deleteView.setTextColor(getResources().getColor(R.color.lumi_ir_color_666666));
    }

    public final void disableDeleteButton() {
        deleteEnabled = false;
        deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.lumi_ir_bt_setting_delete_disable, 0, 0);
        deleteView.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
    }

    public final void enableEditButton() {
        editEnabled = true;
        renameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.lumi_ir_bt_setting_edit_normal, 0, 0);
        renameView.setTextColor(getResources().getColor(R.color.lumi_ir_color_666666));
    }

    public final void disableEditButton() {
        editEnabled = false;
        renameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.lumi_ir_bt_setting_edit_disable, 0, 0);
        renameView.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
    }

    /**
     * In selection mode the title shows the selected count formatted into a string resource;
     * otherwise it shows the plain edit title.
     */
    public final void updateTitle() {
        if (keyAdapter.isSelectionMode()) {
            titleBar.setTextCenter(getString(R.string.other_ir_learn_key_list_title_select_num, keyAdapter.getSelectedCount()));
        } else {
            titleBar.setTextCenter(getString(R.string.common_edit));
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_activity_ac_p3_partner_ctrl_learn_edit;
    }

    private void loadData() {
        MeldaDorApi.getControllerKeys(deviceId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                showErrorInfo(code, message);
            }

            @Override
            public void handleSuccess(String result) {
                // The selection is cleared together with the items, because reloaded KeyInfo
                // objects replace the ones that were ticked.
                items.clear();
                keyAdapter.clearSelection();
                swipeRefreshLayout.setRefreshing(false);
                JSONObject jsonObject = JSONObject.parseObject(result);
                List<KeyInfo> irList = new ArrayList<>();
                if (jsonObject!=null){
                    // The response is expected to be an object with a "keys" array. A null object
                    // or a missing array both fall through to the empty-list branch.
                    List<KeyInfo> list = JSON.parseArray(jsonObject.getString("keys"),KeyInfo.class);
                    if (list!=null){
                        irList.addAll(list);
                    }
                }

                // With no keys, only the placeholder row is shown, and both the select action and
                // the bottom bar are hidden.
                if (irList.isEmpty()) {
                    items.add(new ErrorPageState(getString(R.string.device_ir_learn_key_not_add), null));
                    titleBar.getTvRight().setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    // Spacer rows wrap the key rows, so the list holds keys plus two entries.
                    items.add(new ViewParams(false, true, ""));
                    items.addAll(irList);
                    items.add(new ViewParams(true, false, ""));
                    titleBar.getTvRight().setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Recomputes the title count and the bottom buttons from the binder's selection: no selection
     * disables both, exactly one enables both, and two or more enable only delete, since rename
     * works on a single key.
     */
    @Override
    public void onClick(View v) {
        if (keyAdapter.isSelectionMode()) {
            updateTitle();
            if (keyAdapter.hasNoSelection()) {
                disableDeleteButton();
                disableEditButton();
            } else {
                if (keyAdapter.getSelectedCount() == 1) {
                    enableDeleteButton();
                    enableEditButton();
                } else {
                    enableDeleteButton();
                    disableEditButton();
                }
            }
        }
    }

    public final void deleteSelectedKeys() {
        // One request entry is built per selected id, so the whole selection is deleted in a
        // single call.
        Set<String> keyIds = keyAdapter.getSelectedIds();
        List<LMIREditKeyInfo> keyIdList = new ArrayList<>();
        for (String keyId : keyIds) {
            LMIREditKeyInfo lmirEditKeyInfo = new LMIREditKeyInfo();
            lmirEditKeyInfo.setKeyId(keyId);
            keyIdList.add(lmirEditKeyInfo);
        }
        MeldaDorApi.deleteKeys(deviceId, keyIdList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, message);
            }

            @Override
            public void handleSuccess(String result) {
                recyclerView.closeMenu();
                //成功后需要退出选择和刷新list
                restoreNormalMode();
                loadData();
            }
        });

    }

    /**
     * Deletes just the given key, as chosen from its row menu, using the same API and follow-up as
     * deleteSelectedKeys.
     */
    public final void deleteKey(KeyInfo key) {
        List<LMIREditKeyInfo> keyIdList = new ArrayList<>();
        LMIREditKeyInfo lmirEditKeyInfo = new LMIREditKeyInfo();
        lmirEditKeyInfo.setKeyId(key.getKeyId());
        keyIdList.add(lmirEditKeyInfo);

        MeldaDorApi.deleteKeys(deviceId, keyIdList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, message);
            }

            @Override
            public void handleSuccess(String result) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                recyclerView.closeMenu();
                //成功后需要退出选择和刷新list
                restoreNormalMode();
                loadData();
            }
        });

    }

    /**
     * Holds the current rename dialog so that a new one can dismiss it and the success callback
     * can close it.
     */
    public ClearableEditDialog renameDialog = null;

    public final void renameSelectedKey() {
        Set<String> keyIds = keyAdapter.getSelectedIds();
        // With an empty selection there is nothing to rename.
        if (keyIds.size() <= 0) {
            return;
        }
        // Edit is only enabled when exactly one key is selected, so the first id from the set is
        // that key.
        String keyId = keyIds.iterator().next();
        KeyInfo key = keyAdapter.getSelectedKey(keyId);
        showRenameKeyDialog(keyId, key);
    }
}
