/*
 * Collects a numeric device password in a row of single-character boxes and drives several flows
 * from it: setting a password (enter, then confirm), changing it (old password checked by the
 * validator, then new, then confirm), clearing it after entering the current one, and verifying it
 * before opening a settings screen. The static factories pack the arguments into a JSON bundle,
 * which onCreateView reads before initView builds the boxes. The field pageMode is the shared
 * state: the show methods switch it and reset the boxes, and the listener on the last box
 * dispatches on it. Server results arrive through DeviceSecurityRepository callbacks or validator
 * streams, then update CameraLocalStore flags, post event-bus events and close the page through
 * notifyOrPop.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera.pwd;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.TCodeEditText;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.RequestResult;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.repository.DeviceSecurityRepository;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.device.settingpage.view.PwdSetFragment;
import com.evririo.melnovik.device.settingpage.view.PwdSettingLoadFragment;
import com.evririo.melnovik.device.settingpage.view.SettingPageActivity;
import com.evririo.melnovik.device.settingpage.view.bean.PwdPageEntity;
import com.evririo.melnovik.device.settingpage.view.homepagesetting.DeviceHomePageSettingAcitivty;
import com.evririo.melnovik.main.StateChecker;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.utils.RouterHelper;

import app.camera.CameraPwdValidator;
import app.camera.ValidateException;
import camera.storage.CameraLocalStore;
import deviceevent.PwdStateChangedEvent;
import app.network2.MainThreadHandler;
import pwdevent.PwdSetEvent;

import java.util.ArrayList;
import java.util.List;

public class SetPwdFragment extends BaseFragment implements StateChecker {

    /**
     * Values held in pageMode. Each value picks both the prompt that initView shows and the action
     * the last box triggers. The set flow goes from 0 to 1 and the change flow from 2 to 3 to 4.
     * Mode 5 checks the password and then clears it, while 6 and 7 check it and then open a
     * settings screen.
     */
    public static final int MODE_SET_PWD = 0;
    public static final int MODE_SET_PWD_CONFIRM = 1;
    public static final int MODE_MODIFY_OLD = 2;
    public static final int MODE_MODIFY_NEW = 3;
    public static final int MODE_MODIFY_NEW_CONFIRM = 4;
    public static final int MODE_VERIFY_PWD_CLOSE = 5;
    public static final int MODE_VERIFY_PWD_ALT = 6;
    public static final int MODE_VERIFY_PWD_SECOND = 7;
    public View rootView;
    public TitleBar titleBar;
    public TextView titleText;
    public TextView tipsText;
    public LinearLayout authCodeLayout;
    public TextView errorText;

    public Typeface typeface = null;
    /**
     * Boxes in left-to-right order. getInputPwd joins their text in this order. initCodeInputs
     * fills the list, and initView and onDestroy empty it.
     */
    public List<TCodeEditText> codeEditTexts = new ArrayList<>();
    public TCodeEditText.OnLastActionListener lastActionListener;
    public int pageMode;
    /**
     * Default length, replaced in onCreateView by the pwdCount from the arguments.
     */
    public int pwdCount = 4;// 密码的长度
    public String did;
    public String model;
    public boolean showTitleBar = false;
    /**
     * In the set flow this is the new password from the first entry. In the change flow it is the
     * old password, which changePassword sends with the confirmed new one.
     */
    public String firstPwd;    // 第一次输入的密码
    /**
     * The new password typed in the change flow, captured by showConfirmNewPwd just before the
     * boxes are cleared for the confirmation entry.
     */
    public String secondPwd;
    public DeviceViewModel deviceViewModel;
    /**
     * Failures with result code 1703 in the two verify-to-open modes. It lives only as long as
     * this fragment instance, because a new instance starts again at 0; see onVerifyError.
     */
    public int wrongPwdCount = 0;
    /**
     * Type string from the arguments. A value of "0" or "1" sends the set and change flows to
     * PwdSettingLoadFragment instead of the repository calls.
     */
    public String pwdType = "";
    public BlockDetailEntity blockDetailEntity;

    public SetPwdFragment() {
        // Attached to the last box by initView, so it fires when that box completes. It first
        // resets the tip from the red error colour, then acts on pageMode as it is at that moment,
        // which the show methods may have changed since the previous entry.
        lastActionListener = () -> {
            tipsText.setTextColor(getResources().getColor(R.color.color_666666));
            switch (pageMode) {
                case MODE_SET_PWD:
                    onSetPwdInput(true);
                    break;
                case MODE_SET_PWD_CONFIRM:
                    onSetPwdInput(false);
                    break;
                case MODE_MODIFY_OLD:
                    verifyOldPwd();
                    break;
                case MODE_MODIFY_NEW:
                    showConfirmNewPwd();
                    break;
                case MODE_MODIFY_NEW_CONFIRM:
                    confirmModifyPwd();
                    break;
                case MODE_VERIFY_PWD_CLOSE:
                    requestClearPassword();
                    break;
                case MODE_VERIFY_PWD_ALT: {
                    verifyPassword(MODE_VERIFY_PWD_ALT);
                    break;
                }
                case MODE_VERIFY_PWD_SECOND: {
                    verifyPassword(MODE_VERIFY_PWD_SECOND);
                    break;
                }
            }
        };
    }

    public CommonAlertDialog tipDialog;

    /**
     * The dialog is built once and reused. Because it is not cancelable, the OK button is the only
     * way out, and that button finishes the page through onTipDialogConfirm.
     */
    private void showLockTipDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.common_tips))
                    .setContent(getString(R.string.camera_lock_more_than_five_tips))
                    .setOkButton(getString(R.string.common_got_it), (v) -> onTipDialogConfirm(v))
                    .create();
            tipDialog.setCancelable(false);
        }
        tipDialog.show();
    }

    /**
     * Four boxes are always used; the fifth and sixth are shown and added only while the list is
     * still shorter than pwdCount. Example: with pwdCount 5 the list holds four, 4 < 5 adds the
     * fifth, and then 5 < 5 fails, so the sixth stays hidden.
     */
    public final void initCodeInputs() {
        if (pwdCount > 6) {
            return;
        }
        TCodeEditText codeOne = rootView.findViewById(R.id.et_code_one);
        TCodeEditText codeTwo = rootView.findViewById(R.id.et_code_two);
        TCodeEditText codeThree = rootView.findViewById(R.id.et_code_three);
        TCodeEditText codeFour = rootView.findViewById(R.id.et_code_four);
        TCodeEditText codeFive = rootView.findViewById(R.id.et_code_five);
        TCodeEditText codeSix = rootView.findViewById(R.id.et_code_six);
        FrameLayout codeFiveLayout = rootView.findViewById(R.id.code_five_layout);
        FrameLayout codeSixLayout = rootView.findViewById(R.id.code_six_layout);
        codeEditTexts.add(codeOne);
        codeEditTexts.add(codeTwo);
        codeEditTexts.add(codeThree);
        codeEditTexts.add(codeFour);
        if (codeEditTexts.size() < pwdCount) {
            codeFiveLayout.setVisibility(View.VISIBLE);
            codeEditTexts.add(codeFive);
        }
        if (codeEditTexts.size() < pwdCount) {
            codeSixLayout.setVisibility(View.VISIBLE);
            codeEditTexts.add(codeSix);
        }

        // Links each box to its neighbours so focus can move while typing or deleting. The first
        // box has no left neighbour and the last has no right one. The i + 1 lookup at index 0
        // needs at least two boxes, which the four fixed additions provide.
        for (int i = 0; i < codeEditTexts.size(); i++) {
            if (i == 0) {
                codeEditTexts.get(i).setAdjacentEditTexts(null,
                        codeEditTexts.get(i + 1));
            } else if (i == codeEditTexts.size() - 1) {
                codeEditTexts.get(i).setAdjacentEditTexts(
                        codeEditTexts.get(i - 1), null);
            } else {
                codeEditTexts.get(i).setAdjacentEditTexts(
                        codeEditTexts.get(i - 1),
                        codeEditTexts.get(i + 1));
            }
        }
        // The container handles touches itself instead of letting a tapped box take focus. Every
        // touch goes to focusInput, which puts the cursor just after the last filled box, so
        // digits are entered from left to right.
        authCodeLayout.setClickable(true);
        authCodeLayout.setFocusable(false);
        authCodeLayout.setFocusableInTouchMode(false);
        authCodeLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        authCodeLayout.setOnTouchListener((v, event) -> onCodeLayoutTouch(v, event));
    }

    /**
     * Reads the boxes before clearing them, so after a successful old-password check firstPwd
     * receives the verified old password. When initView calls this on a fresh page the boxes are
     * empty, so firstPwd becomes an empty string.
     */
    public final void showInputNewPwd() {
        titleText.setText(R.string.camera_title_modify_pw);
        firstPwd = getInputPwd();
        pageMode = MODE_MODIFY_NEW;
        clearInput();
        tipsText.setText(R.string.user_input_hint_new_pwd);
    }

    /**
     * Follows the same read-then-clear order: the new password goes into secondPwd, then the boxes
     * are emptied for the confirmation that confirmModifyPwd compares against it.
     */
    public final void showConfirmNewPwd() {
        titleText.setText(R.string.camera_title_modify_pw);
        secondPwd = getInputPwd();
        pageMode = MODE_MODIFY_NEW_CONFIRM;
        clearInput();
        tipsText.setText(R.string.camera_set_pwd_new_again);
    }

    public final void showInputOldPwd() {
        titleText.setText(R.string.camera_title_modify_pw);
        pageMode = MODE_MODIFY_OLD;
        clearInput();
        tipsText.setText(R.string.camera_set_pwd_old);
    }

    public final void showClosePwd() {
        titleText.setText(R.string.camera_title_close_pw);
        pageMode = MODE_VERIFY_PWD_CLOSE;
        clearInput();
        tipsText.setText(R.string.other_please_enter_pwd);
    }

    public final void showSoftInput(TCodeEditText codeEditText) {
        InputMethodManager imm = (InputMethodManager) codeEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(codeEditText, 0);
    }

    public final void showConfirmSetPwd() {
        titleText.setText(R.string.camera_set_pwd);
        pageMode = MODE_SET_PWD_CONFIRM;
        clearInput();
        tipsText.setText(R.string.camera_set_pwd_new_again);
    }

    /**
     * The validator checks the typed password. AutoDispose ties the subscription to this
     * fragment's lifecycle, so results after disposal are dropped. confirmMode is captured so that
     * a success opens the screen matching the mode that started the check.
     */
    public final void verifyPassword(int confirmMode) {
        CameraPwdValidator.getInstance().
                validatePassword(did, getInputPwd())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe((s) -> onVerifySuccess(confirmMode, s),
                        (e) -> onVerifyError(e));
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * If a notify callback is registered, reports completion to it with code 0 and no data;
     * otherwise pops this fragment. The back button and every success path use this.
     */
    public final void notifyOrPop() {
        if (mNotifyCallback != null) {
            mNotifyCallback.onNotify(0, null);
        } else {
            pop();
        }
    }

    /**
     * Last step of the change flow. On a mismatch the user stays in the confirmation mode, and the
     * next full entry is compared with the same secondPwd. On a match, changePassword is called
     * unless the model is an N4 controller or pwdType is "0" or "1", in which case the loading
     * fragment takes over.
     */
    public final void confirmModifyPwd() {
        String confirmPassword = getInputPwd();
        if (!secondPwd.equals(confirmPassword)) {
            tipsText.setText(R.string.camera_set_pwd_no_same);
            tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
            clearInput();
            pageMode = MODE_MODIFY_NEW_CONFIRM;
            return;
        }
        if (!DeviceModelUtils.isControllerN4Model(model)
                && !"0".equals(pwdType)
                && !"1".equals(pwdType)) {
            DeviceSecurityRepository.changePassword(did, model, firstPwd, confirmPassword, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String data) {
                    // The callback may arrive after the fragment has left the screen, so all UI
                    // and storage work is skipped unless it is still added and has an activity.
                    if (isAdded() && getActivity() != null) {
                        // Posts the state-change and set events, marks the password as enabled in
                        // local storage, closes the page, and then passes the response data to the
                        // view model when one exists.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PwdStateChangedEvent());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PwdSetEvent(firstPwd, did));
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.camera_set_success), Toast.LENGTH_SHORT).show();
                        CameraLocalStore.setPwdEnabled(getActivity(), did, true);
                        notifyOrPop();
                        if (deviceViewModel != null) {
                            deviceViewModel.updateSingleProp("", data);
                        }
                    }
                }

                @Override
                public void onResponseFail(int errorCode, String message) {
                    if (isAdded() && getActivity() != null) {
                        // Code 1703 sends the user back to entering the old password. The stored
                        // flag is kept enabled, the tip turns red, the boxes are cleared, and
                        // pageMode returns to MODE_MODIFY_OLD, so the next full entry goes through
                        // verifyOldPwd again.
                        if (errorCode == 1703) {
                            CameraLocalStore.setPwdEnabled(getActivity(), did, true);
                            tipsText.setText(R.string.camera_password_error_prompt);
                            tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
                            clearInput();
                            pageMode = MODE_MODIFY_OLD;
                        } else {
                            showErrorInfo(errorCode, message);
                        }
                    }
                }
            });
        } else {
            // Only the confirmed new password is passed on; the old password in firstPwd is not
            // sent on this route.
            startPwdSettingLoad(MODE_SET_PWD, confirmPassword);
        }
    }

    /**
     * Saves the typed old password before the check. On success, onOldPwdVerified moves to
     * new-password entry while the boxes still hold that value. On failure, onOldPwdVerifyError
     * keeps the page in old-password mode.
     */
    public final void verifyOldPwd() {
        firstPwd = getInputPwd();
        CameraPwdValidator.getInstance().
                validatePassword(did, firstPwd)

                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe((s) -> onOldPwdVerified(s),
                        (e) -> onOldPwdVerifyError(e));
    }

    /**
     * Used for both verify modes. Only here does the title bar follow the argument; pageMode is
     * left unchanged.
     */
    public final void showVerifyPwd() {
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        titleText.setText(R.string.camera_verify_password);
        clearInput();
        tipsText.setText(R.string.other_please_enter_pwd);
    }

    /**
     * On tablets the page is a fragment inside a stack, so it pops itself; otherwise it finishes
     * the host activity, if there is one.
     */
    private void finish() {
        if (RouterHelper.isTablet()) {
            pop();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }

        }
    }

    /**
     * Empties every box and gives focus to the first; it does nothing when no boxes are
     * registered.
     */
    private void clearInput() {
        if (codeEditTexts.size() <= 0) {
            return;
        }
        for (TCodeEditText codeEditText : codeEditTexts) {
            codeEditText.setText("");
        }
        codeEditTexts.get(0).requestFocus();

    }

    /**
     * The typed password is sent with the clear request, and no local check happens first. On
     * success the local flag is set to disabled. On code 1703 the flag stays enabled, the tip
     * turns red and the boxes are cleared, while pageMode stays in close mode so the user can try
     * again.
     */
    public final void requestClearPassword() {
        DeviceSecurityRepository.clearPassword(did, model, getInputPwd(), new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                if (isAdded() && getActivity() != null) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.camera_set_success), Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PwdStateChangedEvent());
                    CameraLocalStore.setPwdEnabled(getActivity(), did, false);
                    notifyOrPop();
                    if (deviceViewModel != null) {
                        deviceViewModel.updateSingleProp("", data);
                    }
                }
            }

            @Override
            public void onResponseFail(int errorCode, String message) {
                if (isAdded() && getActivity() != null) {
                    if (errorCode == 1703) {
                        CameraLocalStore.setPwdEnabled(getActivity(), did, true);
                        tipsText.setText(getString(R.string.camera_password_error_prompt));
                        tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
                        clearInput();
                    } else {
                        showErrorInfo(errorCode, message);
                    }
                }
            }
        });
    }

    /**
     * Scans from the right for the last non-empty box, focuses the box after it (or that box
     * itself if it is the last), and shows the keyboard there. Example: with four boxes holding
     * "1", "2", "", "", index 1 is found and index 2 gets focus. If all boxes are empty, the first
     * box gets focus.
     */
    public final void focusInput() {
        if (codeEditTexts == null) {
            return;
        }
        for (int i = codeEditTexts.size() - 1; i >= 0; i--) {
            if (codeEditTexts.get(i).getText().length() > 0) {
                if (i < codeEditTexts.size() - 1) {
                    i++;
                    codeEditTexts.get(i).requestFocus(View.FOCUS_RIGHT);
                } else {
                    codeEditTexts.get(i).requestFocus(View.FOCUS_RIGHT);
                }

                showSoftInput(codeEditTexts.get(i));
                return;
            }
        }
        if (codeEditTexts.size() > 0) {
            codeEditTexts.get(0).requestFocus();
            showSoftInput(codeEditTexts.get(0));
        }
    }

    /**
     * Joins the box texts in order. With some boxes empty the result is simply shorter; it is null
     * only when the list itself is null.
     */
    public final String getInputPwd() {
        if (codeEditTexts == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TCodeEditText codeEditText : codeEditTexts) {
            stringBuilder.append(codeEditText.getText());
        }
        return stringBuilder.toString();
    }

    /**
     * The set, change and close factories fix four digits, hide the title bar and pass no block
     * entity.
     */
    public static SetPwdFragment newModifyPwdInstance(String did, String model) {
        return newInstance(did, model, MODE_MODIFY_OLD, 4, false, null);
    }

    public static SetPwdFragment newClosePwdInstance(String did, String model) {
        return newInstance(did, model, MODE_VERIFY_PWD_CLOSE, 4, false, null);
    }

    public static SetPwdFragment newInstance(String did, String model, int type, int pwdCount, boolean showTitlebar, BlockDetailEntity blockDetailEntity) {
        return newInstance(did, model, type, pwdCount, showTitlebar, blockDetailEntity, "");
    }

    /**
     * Packs every argument into a PwdPageEntity and stores it as JSON under
     * SettingPageConstants.OBJECT, which onCreateView parses back. The overload without pwdType
     * passes an empty string.
     */
    public static SetPwdFragment newInstance(String did, String model, int type, int pwdCount, boolean showTitlebar, BlockDetailEntity blockDetailEntity, String pwdType) {
        SetPwdFragment fragment = new SetPwdFragment();

        PwdPageEntity pageEntity = new PwdPageEntity();
        pageEntity.did = did;
        pageEntity.type = type;
        pageEntity.pwdCount = pwdCount;
        pageEntity.showTitleBar = showTitlebar;
        pageEntity.mBlockDetailEntity = blockDetailEntity;
        pageEntity.model = model;
        pageEntity.pwdType = pwdType;
        Bundle bundle = new Bundle();
        bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(pageEntity));
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPwdFragment newSetPwdInstance(String did, String model) {
        return newInstance(did, model, MODE_SET_PWD, 4, false, null);
    }

    /**
     * Rebuilds the box list, then shows the prompt for the saved pageMode. For MODE_SET_PWD only
     * the title is set, leaving the layout's own tip. The action listener goes on the last box
     * only, so an action starts only when every box is filled. onCreateView must fill the fields
     * from the arguments before this runs.
     */
    private void initView() {
        codeEditTexts.clear();
        initCodeInputs();
        switch (pageMode) {
            case MODE_SET_PWD:
                titleText.setText(R.string.camera_set_pwd);
                break;
            case MODE_SET_PWD_CONFIRM:
                showConfirmSetPwd();
                break;
            case MODE_MODIFY_OLD:
                showInputOldPwd();
                break;
            case MODE_MODIFY_NEW:
                showInputNewPwd();
                break;
            case MODE_MODIFY_NEW_CONFIRM:
                showConfirmNewPwd();
                break;
            case MODE_VERIFY_PWD_CLOSE:
                showClosePwd();
                break;
            case MODE_VERIFY_PWD_SECOND:
            case MODE_VERIFY_PWD_ALT:
                showVerifyPwd();
                break;
        }
        codeEditTexts.get(codeEditTexts.size() - 1).setLastActionListener(lastActionListener);
        titleBar.setOnLeftClickListener(this::onTitleBarLeftClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_set_pwd, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        titleText = rootView.findViewById(R.id.tv_set_pwd);
        tipsText = rootView.findViewById(R.id.tv_set_pwd_tips);
        authCodeLayout = rootView.findViewById(R.id.auth_code_layout);
        errorText = rootView.findViewById(R.id.tv_autocode_error);
        // If the parsed entity is null, the bare layout is returned without initView, so no boxes
        // are wired and no listener is attached.
        PwdPageEntity pwdPageEntity = JSON.parseObject(getArguments().getString(SettingPageConstants.OBJECT), PwdPageEntity.class);
        if (pwdPageEntity == null) {
            return rootView;
        }
        this.did = pwdPageEntity.did;
        this.model = pwdPageEntity.model;
        this.blockDetailEntity = pwdPageEntity.mBlockDetailEntity;
        this.pageMode = pwdPageEntity.type;
        this.pwdCount = pwdPageEntity.pwdCount;
        this.showTitleBar = pwdPageEntity.showTitleBar;
        pwdType = pwdPageEntity.pwdType;
        // The view model is scoped to the activity, so the data that success callbacks pass to
        // updateSingleProp reaches anything else using the same activity-scoped model.
        deviceViewModel = ViewModelProviders.of(getActivity()).get(DeviceViewModel.class);
        initView();
        // Focus and the keyboard are requested after 100 ms, and focusInputIfReady skips the
        // request if the view or activity is gone by then.
        MainThreadHandler.postDelayed5(this::focusInputIfReady, 100L);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the list drops the references to the boxes once the fragment is destroyed.
        if (codeEditTexts != null) {
            codeEditTexts.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The keyboard is hidden before detaching, because hideSoftInput needs the activity and
        // its focused view.
        hideSoftInput();
        super.onDetach();
    }

    /**
     * On the first entry the value is saved and the page moves to confirmation. On the second
     * entry it is compared with firstPwd: a match goes to the loading fragment (N4 model or
     * pwdType "0"/"1") or to requestSetPassword. A mismatch keeps firstPwd and stays in
     * confirmation mode, so only the confirmation is re-entered.
     */
    public final void onSetPwdInput(boolean isFirstSet) {
        StringBuilder stringBuilder = new StringBuilder();
        for (TCodeEditText codeEditText : codeEditTexts) {
            stringBuilder.append(codeEditText.getText());
        }
        if (isFirstSet) {
            firstPwd = getInputPwd();
            showConfirmSetPwd();
        } else {
            String confirmPwd = getInputPwd();
            if (firstPwd != null && firstPwd.equals(confirmPwd)) {
                if (DeviceModelUtils.isControllerN4Model(model)
                        || "0".equals(pwdType) || "1".equals(pwdType)) {
                    startPwdSettingLoad(MODE_SET_PWD, firstPwd);
                } else {
                    requestSetPassword();
                }
            } else {
                tipsText.setText(R.string.camera_set_pwd_no_same);
                tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
                clearInput();
                pageMode = MODE_SET_PWD_CONFIRM;
            }

        }
    }

    private void onTitleBarLeftClick() {
        notifyOrPop();
    }

    public final void focusInputIfReady() {
        if (rootView == null || isDetached() || getActivity() == null) {
            return;
        }
        focusInput();
    }

    /**
     * Returns true so every touch is consumed by the container and the boxes never take focus from
     * the tap itself.
     */
    public final boolean onCodeLayoutTouch(View v, MotionEvent event) {
        focusInput();
        return true;
    }

    public final void onTipDialogConfirm(View v) {
        finish();
    }

    /**
     * Only modes 6 and 7 have a target screen; any other mode does nothing on success.
     */
    public final void onVerifySuccess(int confirmMode, String s) throws Exception {
        switch (confirmMode) {
            case MODE_VERIFY_PWD_ALT:
                openSettingPage();
                break;
            case MODE_VERIFY_PWD_SECOND:
                openHomePageSetting();
                break;
        }
    }

    /**
     * The boxes are always cleared first. Only a ValidateException with code 1703 counts as a
     * wrong password. Example: the fourth failure brings the count to 4 and shows the red prompt.
     * The fifth brings it to 5, stores the lock flag once and shows the dialog. Any later failure
     * only shows the dialog again. All other errors go to showErrorInfo with code -1.
     */
    public final void onVerifyError(Throwable e) throws Exception {
        clearInput();
        if (e instanceof ValidateException) {
            RequestResult requestResult = ((ValidateException) e).getRespond();
            if (requestResult != null && requestResult.getCode() == 1703) {
                wrongPwdCount++;
                // Lock after five wrong attempts
                if (wrongPwdCount >= 5) {
                    if (wrongPwdCount == 5) {
                        CameraLocalStore.setLock(getActivity(), did, true);
                    }
                    showLockTipDialog();
                } else {
                    tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
                    tipsText.setText(getString(R.string.camera_password_error_prompt));
                }
                return;
            }
        }
        showErrorInfo(-1, e.getMessage());
    }

    /**
     * The window token comes from the currently focused view, so nothing happens when no view has
     * focus.
     */
    public void hideSoftInput() {
        if (getActivity() != null
                && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the home-page settings for this device and block, then closes this page. Nothing
     * happens if the activity is already gone.
     */
    public final void openHomePageSetting() {
        if (getActivity() == null) {
            return;
        }
        DeviceHomePageSettingAcitivty.startWithBlock(getActivity(), did, blockDetailEntity);
        finish();
    }

    /**
     * Launches the settings activity for this device and model, then closes this page. Nothing
     * happens without an activity.
     */
    public final void openSettingPage() {
        if (getActivity() == null) {
            return;
        }
        SettingPageActivity.launch(getActivity(), did, model);
        finish();
    }

    /**
     * pwdType falls back to "0" when empty and is forced to "1" for the exact model string
     * "lumi.controller.a4acn1". startWithPop replaces this fragment with the loading one, so going
     * back from there does not return here.
     */
    public final void startPwdSettingLoad(int mode, String password) {
        String pwdType = TextUtils.isEmpty(this.pwdType) ? "0" : this.pwdType;
        if ("lumi.controller.a4acn1".equals(model)) {
            pwdType = "1";
        }
        PwdSettingLoadFragment instance = PwdSettingLoadFragment.Companion.instance(did,
                pwdType, password);
        hideSoftInput();
        startWithPop(instance);
    }

    public final void onOldPwdVerified(String s) throws Exception {
        showInputNewPwd();
    }

    /**
     * Results that arrive after the fragment is detached are ignored. On code 1703 the tip turns
     * red, and pageMode stays MODE_MODIFY_OLD, so the next entry is checked as the old password
     * again.
     */
    public final void onOldPwdVerifyError(Throwable e) throws Exception {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        clearInput();
        if (e instanceof ValidateException) {
            RequestResult result = ((ValidateException) e).getRespond();
            if (result != null && result.getCode() == 1703) {
                tipsText.setText(getString(R.string.camera_password_error_prompt));
                tipsText.setTextColor(getResources().getColor(R.color.color_f34545));
            } else {
                showErrorInfo(-1, e.getMessage());
            }
        } else {
            showErrorInfo(-1, e.getMessage());
        }
    }

    /**
     * Sends firstPwd, which onSetPwdInput has already matched against the confirmation. Success
     * posts PwdSetEvent before PwdStateChangedEvent, marks the password enabled in local storage
     * and closes the page. Code 1704 shows the error but still marks the password enabled and
     * closes the page, and also pops the previous fragment when it is a PwdSetFragment.
     */
    public final void requestSetPassword() {
        DeviceSecurityRepository.setPassword(did, model, firstPwd, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                if (isAdded() && getActivity() != null) {
                    // 设置成功
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PwdSetEvent(firstPwd, did));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PwdStateChangedEvent());
                    Toast.makeText(getActivity(), getString(R.string.camera_set_success), Toast.LENGTH_SHORT).show();
                    CameraLocalStore.setPwdEnabled(getActivity(), did, true);
                    notifyOrPop();
                    if (deviceViewModel != null) {
                        deviceViewModel.updateSingleProp("", data);
                    }
                }
            }

            @Override
            public void onResponseFail(int errorCode, String message) {
                if (isAdded() && getActivity() != null) {
                    if (errorCode == 1704) {
                        showErrorInfo(errorCode, message);
                        CameraLocalStore.setPwdEnabled(getActivity(), did, true);
                        notifyOrPop();
                        if (getPreFragment() != null) {
                            if (getPreFragment() instanceof PwdSetFragment) {
                                getPreFragment().getSupportDelegate().pop();
                            }
                        }
                    } else {
                        showErrorInfo(errorCode, message);
                    }
                }
            }
        });
    }

    /**
     * The verify factories fix four digits, and the caller decides whether the title bar is shown.
     * Only the home-settings route carries a block entity, which openHomePageSetting passes on.
     */
    public static SetPwdFragment newVerifyToHomeSettingInstance(String did, String model, boolean showTitlebar, BlockDetailEntity blockDetailEntity) {
        return newInstance(did, model, MODE_VERIFY_PWD_SECOND, 4, showTitlebar, blockDetailEntity);
    }

    public static SetPwdFragment newVerifyToSettingInstance(String did, String model, boolean showTitleBar) {
        return newInstance(did, model, MODE_VERIFY_PWD_ALT, 4, showTitleBar, null);
    }
}
