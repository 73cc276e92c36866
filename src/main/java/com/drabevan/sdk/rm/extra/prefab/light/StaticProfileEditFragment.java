/*
 * Provides a screen for adding or editing a light profile: a name, a scenario icon and one
 * brightness level, which are saved as a custom action through the presenter. Its setup comes from
 * the activity-scoped ProfilesViewModel, so the screen that opens it must fill that model first.
 * Edits to the name, the icon or the slider set the dirty flag. With dirty set, back press asks
 * before leaving. Saving and deleting go to the presenter, and both of its terminal callbacks
 * dismiss loading and pop the fragment with dirty cleared.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import app.device.ActionPresenterImpl;
import app.device.DeviceLinkageContracts;

import schedulers.AppSchedulers;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ISupportFragment;

public class StaticProfileEditFragment extends BaseFragment<DeviceLinkageContracts.ActionPresenter>
    implements DeviceLinkageContracts.ActionView, VerticalBrightnessControlView.OnSlideListener, View.OnClickListener {

  /**
   * Compared against the mode from ProfilesManageParams; MODE_ADD also makes saveProfile send a
   * null action id so a new action is created.
   */
  public static final int MODE_ADD = 0;
  public static final int MODE_EDIT = 1;

  public TitleBar titleBar;
  public CommonCell nameCell;
  public CommonCell iconCell;
  public TextView lightStateLabel;
  public TextView lightStateValue;
  public VerticalBrightnessControlView brightnessView;
  public ConstraintLayout lightStateLayout;
  public TextView deleteButton;

  /**
   * Set by any user change to name, icon or brightness, and cleared only by exitWithoutSaving;
   * while true, back press shows the quit dialog instead of leaving.
   */
  public boolean dirty;
  public int mode;
  public String did;
  public String model;
  public String iconId;
  public int brightness;
  /**
   * True when an edited profile's action type is "0"; it hides the save, delete and slider
   * controls and turns the save button into a plain close.
   */
  public boolean readOnly;
  /**
   * Default JSON key for the brightness value; manageParams may override it through its
   * "attrLevel" entry.
   */
  public String levelAttrKey = "light_level";
  public ProfilesEntity.DefaultCustomActionsBean preBean;

  public InputDialog renameDialog;
  public CommonAlertDialog saveDialog;
  public CommonAlertDialog deleteDialog;

  public ProfilesManageParams manageParams;
  public ProfilesViewModel viewModel;

  public static StaticProfileEditFragment newInstance() {
    StaticProfileEditFragment fragment = new StaticProfileEditFragment();
    return fragment;
  }

  @Override
  public DeviceLinkageContracts.ActionPresenter getPresenter() {
    return new ActionPresenterImpl();
  }

  @Override
  public boolean isDarkMode() {
    return true;
  }

  @Override
  public boolean isUsePresenter() {
    return true;
  }

  @Override
  public void onActionSuccess() {

  }

  /**
   * A failure also closes the screen without a message and clears dirty, so no quit prompt
   * follows.
   */
  @Override
  public void onActionFailure(String msg) {
    dismissLoading();
    exitWithoutSaving();
  }

  @Override
  public void onActionComplete() {

  }

  @Override
  public void onActionDone() {
    dismissLoading();
    exitWithoutSaving();
  }


  /**
   * Returning true consumes the back press while the quit dialog is shown; when the fragment is
   * not attached, false lets the host handle it.
   */
  @Override
  public boolean onBackPressedSupport() {
    if (getActivity() != null && isAdded()) {
      if (dirty) {
        showSaveDialog();
        return true;
      }
      return super.onBackPressedSupport();
    }
    return false;
  }

  /** 退出不保存 */
  private void exitWithoutSaving() {
    dirty = false;
    popFragment();
  }

  /**
   * Marks dirty and refreshes the label but does not store progress into brightness; the listener
   * set later in onViewCreated does that.
   */
  @Override
  public void onSlide(int progress) {
    dirty = true;
    updateBrightnessLabel(progress);
  }

  @Override
  public void onSlideStart() {

  }

  @Override
  public void onSlideEnd(int progress) {
    updateBrightnessLabel(progress);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The rename dialog title says "change name" when an existing profile is being edited, and
    // "please input name" otherwise.
    if (id == R.id.cell_profile_name) {
      showRenameDialog(preBean != null);
    } else if (id == R.id.cell_profile_icon) {
      // 选择场景图标
      Bundle args = new Bundle();
      args.putString("preIcon", iconId);
      args.putInt("viewType", 103);
      args.putBoolean("isLocal", true);
      args.putString("title", getString(R.string.device_scenario_icon));
      Postcard postcard = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment").with(args);
      LogisticsCenter.completion(postcard);
      // The request code 18410 must match the check in onFragmentResult so the chosen icon is
      // picked up.
      startForResult((ISupportFragment) postcard.navigation(), 18410);
    } else if (id == R.id.btn_delete) {
      showDeleteDialog();
    }
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    if (requestCode == 18410) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        String tmpId = data.getString("iconId");
        // The empty check makes a first pick count as a change even when both ids are empty, e.g.
        // iconId "" and tmpId "" still set dirty. Picking the current icon again, e.g.
        // "scenario_a" over "scenario_a", changes nothing.
        if (TextUtils.isEmpty(iconId) || !TextUtils.equals(iconId, tmpId)) {
          dirty = true;
          iconId = tmpId;
          iconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_static_profile_edit, container, false);
    titleBar = view.findViewById(R.id.title_bar);
    nameCell = view.findViewById(R.id.cell_profile_name);
    iconCell = view.findViewById(R.id.cell_profile_icon);
    lightStateLabel = view.findViewById(R.id.tv_light_state);
    lightStateValue = view.findViewById(R.id.tv_light_state_value);
    brightnessView = view.findViewById(R.id.view_static_mode);
    lightStateLayout = view.findViewById(R.id.layout_light_state);
    deleteButton = view.findViewById(R.id.btn_delete);

    nameCell.setOnClickListener(this);
    iconCell.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The model is scoped to the activity, so this reads the params put there by the screen that
    // opened this one; if none are set, the fields keep their defaults and the add branch runs.
    viewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
    manageParams = viewModel.getProfiles().getValue();
    if (manageParams != null) {
      did = manageParams.mDid;
      model = manageParams.mModel;
      preBean = manageParams.mPreBean;
      mode = manageParams.mMode;
      // Falls back to "light_level" when the params have no "attrLevel" entry.
      levelAttrKey = manageParams.getAttrByKey("attrLevel", "light_level");
    }

    titleBar.setOnRightClickListener(this::onSaveClicked);
    brightnessView.setOnSlideListener(this);
    // Keeps the slider from reaching 0.
    brightnessView.setMinProcess(1);

    nameCell.getTvCellRight().setVisibility(View.VISIBLE);
    nameCell.getTvCellRight().setHint(getString(R.string.other_please_input_name));

    if (mode == MODE_EDIT && preBean != null) {
      // Only an action type of exactly "0" is read-only; any other value, null included, stays
      // editable.
      readOnly = "0".equals(preBean.getActionType());
      brightnessView.setEnableControl(!readOnly);
      titleBar.setTextCenter(preBean.getCustomName());
      nameCell.setTvCellRight(preBean.getCustomName());
      iconId = preBean.getIcon();
      JSONObject current = JSON.parseObject(preBean.getValue());
      // If the stored value is not a JSON object, brightness keeps its current field value.
      if (current != null) {
        brightness = parseBrightness(current);
      }
      deleteButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
      brightnessView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
      nameCell.getIvCellRight().setVisibility(readOnly ? View.GONE : View.VISIBLE);
      iconCell.getIvCellRight().setVisibility(readOnly ? View.GONE : View.VISIBLE);
      nameCell.setEnabled(!readOnly);
      iconCell.setEnabled(!readOnly);
    } else {
      titleBar.setTextCenter(getString(R.string.device_add_profiles));
      // A new profile starts at 50% brightness with the "scenario_a" icon.
      brightness = 50;
      iconId = "scenario_a";
      deleteButton.setVisibility(View.GONE);
    }
    iconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));
    updateBrightnessLabel(brightness);
    updateSaveButton();
    brightnessView.setProgress(brightness);
    // The last listener set here tracks brightness and stops the parent from taking the touch
    // while sliding, so a drag on the slider is not stolen by the scrolling view around it.
    brightnessView.setOnSlideListener(new VerticalBrightnessControlView.OnSlideListener() {
      @Override
      public void onSlide(int progress) {
        dirty = true;
        brightness = progress;
        updateBrightnessLabel(brightness);
      }

      @Override
      public void onSlideStart() {
        brightnessView.getParent().requestDisallowInterceptTouchEvent(true);
      }

      @Override
      public void onSlideEnd(int progress) {
        brightnessView.getParent().requestDisallowInterceptTouchEvent(false);
      }
    });

    // Puts the stored brightness on the slider again 100 ms later on the main thread. The
    // subscription sits in disposables so it ends with the fragment.
    disposables.add(Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AppSchedulers.mainThread()).subscribe(this::onScrollBrightnessChanged));
  }

  private void onSaveClicked() {
    // A read-only profile cannot change, so the right title button only closes.
    if (readOnly) {
      popFragment();
    } else {
      saveProfile();
    }
  }

  private void onExitConfirmed(View view) {
    saveDialog.cancel();
    exitWithoutSaving();
  }

  private void saveProfile() {
    String name = nameCell.getTvCellRight().getText().toString();
    // An edit reuses the existing action id, so the presenter updates that action rather than
    // adding one.
    String actionId = mode == MODE_ADD ? null : preBean.getCustomActionId();
    JSONObject value = new JSONObject();
    // The value sent is one key, e.g. {"light_level":50} with the default key and brightness 50.
    value.put(levelAttrKey, brightness);
    mPresenter.createCustomAction(did, model, "1", name, iconId, actionId, "scene_mode", value.toJSONString(), "3", 0, manageParams.getAttrByKey("channel"));
  }

  private void showRenameDialog(boolean hasName) {
    renameDialog = new InputDialog.InputDialogBuilder(getContext())
        .setTitle(getString(hasName ? R.string.common_change_name : R.string.other_please_input_name))
        .setHint(getString(R.string.device_input_scene_name))
        .setMaxLength(15)
        .setInitialText(nameCell.getTvCellRight().getText().toString())
        .setLeftText(getString(R.string.common_cancel))
        .setRightText(getString(R.string.common_confirm_ok)).build();
    renameDialog.getEditText().requestFocus();
    renameDialog.setRightClickListener(this::onRenameConfirmed);
    renameDialog.show();
  }

  public final void onRenameConfirmed(String name) {
    name = name.trim();
    // On a blank or rejected name, an error is shown and the dialog stays open, so the user can
    // correct the text.
    if (TextUtils.isEmpty(name) || !DateTimeUtils.isValidName(name)) {
      showErrorInfo(-1, getString(R.string.other_input_right_name));
    } else {
      // Only a different name marks dirty and refreshes the save button; confirming the same text
      // just closes the dialog.
      if (!TextUtils.equals(name, nameCell.getTvCellRight().getText().toString())) {
        dirty = true;
        nameCell.setTvCellRight(name);
        updateSaveButton();
      }
      renameDialog.dismiss();
    }
  }

  private void updateSaveButton() {
    if (readOnly) {
      titleBar.getTvRight().setVisibility(View.GONE);
    } else {
      titleBar.getTvRight().setVisibility(View.VISIBLE);
      // Save is greyed and disabled while the name is empty, so a profile cannot be saved without
      // one.
      boolean invalid = TextUtils.isEmpty(nameCell.getTvCellRight().getText().toString());
      titleBar.getTvRight().setEnabled(!invalid);
      titleBar.setTextViewRightWithColor(getString(R.string.common_save), getResources().getColor(invalid ? R.color.color_999999 : R.color.color_primary));
    }
  }

  public final void onScrollBrightnessChanged(Long aLong) throws Exception {
    brightnessView.setProgress(brightness);
  }

  private void showDeleteDialog() {
    // An open dialog is dismissed before a new one replaces the field, so two never stack.
    if (deleteDialog != null && deleteDialog.isShowing()) {
      deleteDialog.dismiss();
    }
    deleteDialog = new CommonAlertDialog.Builder(getContext()).setTitle(getString(R.string.device_sequence_delete_confirm_tips_1, nameCell.getTvCellRight().getText().toString()))
        .setLeftButton(getString(R.string.common_cancel), this::onDeleteCancel)
        .setRightButton(getString(R.string.common_confirm_ok), this::onDeleteConfirmed).create();
    deleteDialog.show();
  }

  private void showSaveDialog() {
    if (saveDialog != null && saveDialog.isShowing()) {
      saveDialog.dismiss();
    }
    saveDialog = new CommonAlertDialog.Builder(getContext()).setTitle(getString(R.string.other_common_modify_quit_tips))
        .setLeftButton(getString(R.string.common_cancel), this::onSaveCancel)
        .setRightButton(getString(R.string.common_exit), this::onExitConfirmed).create();
    saveDialog.show();
  }

  public final void onDeleteCancel(View view) {
    deleteDialog.cancel();
  }

  public final void onDeleteConfirmed(View view) {
    // The result comes back through onActionDone or onActionFailure, and either one closes the
    // screen.
    mPresenter.bindSceneMode(preBean.getCustomActionId(), "scene_mode");
    deleteDialog.cancel();
  }

  public final void onSaveCancel(View view) {
    saveDialog.cancel();
  }

  public final void updateBrightnessLabel(int progress) {
    // Shows the brightness label, the number and the percent unit, e.g. the label, then "50" and
    // the percent sign.
    lightStateValue.setText(String.format("%s %s%s", getString(R.string.device_brightness_level), progress, getString(R.string.common_unit_percent_sign)));
  }

  /**
   * Returns the value of the first key that equals or contains levelAttrKey, e.g. with
   * "light_level" both {"light_level":30} → 30 and {"ch1_light_level":70} → 70. If no key matches
   * it returns 100.
   */
  public final int parseBrightness(JSONObject valueSet) {
    for (String key : valueSet.keySet()) {
      if (TextUtils.equals(key, levelAttrKey) || key.contains(levelAttrKey)) {
        return valueSet.getIntValue(key);
      }
    }
    return 100;
  }


}
