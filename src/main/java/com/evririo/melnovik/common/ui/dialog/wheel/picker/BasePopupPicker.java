/*
 * Popup-based picker that wraps a BasePopPickerDialog built from a layout plus a subclass-supplied
 * center view. It registers itself both as the confirm listener and as the popup lifecycle
 * callback. The lifecycle hooks are empty defaults for subclasses to override, and onBackPressed
 * returns false. Constructors that take a context build the popup at once, so subclasses can reach
 * its views after super returns. The helpers do nothing while no popup exists.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evririo.melnovik.R;
import com.lxj.xpopup.core.BasePopupView;

import popup.callbacks.PopupLifecycleListener;

public abstract class BasePopupPicker implements BasePopPickerDialog.OnConfirmListener, PopupLifecycleListener {

    protected BasePopPickerDialog mDialog;
    protected Context mContext;
    protected String mTitle;
    private PopupLifecycleListener popupCallback;

    /**
     * Leaves context, title and popup null; createDialog needs mContext set first because it hands
     * it to the builder.
     */
    public BasePopupPicker() {
    }

    public BasePopupPicker(Context context) {
        this(context, "");
    }

    public BasePopupPicker(Context context, String title) {
        this(context, title, true);
    }

    public BasePopupPicker(Context context, String title, boolean cancelable) {
        this(context, title, cancelable, R.layout.layout_base_picker_dialog);
    }

    /**
     * Builds the popup directly with the base picker layout, no colon and the given fragment.
     * Inside a constructor mDialog is still null, so the build always runs here.
     */
    public BasePopupPicker(Context context, Fragment fragment, String title, boolean cancelable) {
        BasePopPickerDialog.Builder builder = new BasePopPickerDialog.Builder(context);
        if (mDialog == null) {
            mDialog = builder.setCancelTouchOutside(cancelable)
                    .setTitle(title)  //the title of dialog
                    .setLayoutId(R.layout.layout_base_picker_dialog)   // the show place of dialog's content
                    .setCustomView(centerViewResId())  //add view to the place by id(setLayoutId)
                    .setShowColon(false)
                    .setFragment(fragment)
                    .setCallback(this)
                    .build();
        }
        mDialog.setOnConfirmListener(this);
    }

    public BasePopupPicker(Context context, String title, boolean cancelable, int parentViewId) {
        mContext = context;
        mTitle = title;
        createDialog(title, cancelable, parentViewId, false);
    }

    public BasePopupPicker(Context context, String title, boolean cancelable, int parentViewId, boolean isShowColon) {
        mContext = context;
        mTitle = title;
        createDialog(title, cancelable, parentViewId, isShowColon);
    }

    /**
     * Builds only when no popup exists yet; later calls only register the confirm listener again.
     * setCallback(this) routes the popup's lifecycle events to the hook methods below.
     */
    public BasePopPickerDialog createDialog(String title, boolean cancelable, int parentViewId, boolean isShowColon) {
        BasePopPickerDialog.Builder builder = new BasePopPickerDialog.Builder(mContext);
        if (mDialog == null) {
            mDialog = builder.setCancelTouchOutside(cancelable)
                    .setTitle(title)  //the title of dialog
                    .setLayoutId(parentViewId)   // the show place of dialog's content
                    .setCustomView(centerViewResId())  //add view to the place by id(setLayoutId)
                    .setShowColon(isShowColon)
                    .setCallback(this)
                    .build();
        }
        mDialog.setOnConfirmListener(this);
        return mDialog;
    }

    /**
     * Called while the superclass constructor runs, before subclass field initializers, so it must
     * return a fixed id and not read subclass fields.
     */
    public abstract int centerViewResId();

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public BasePopPickerDialog getDialog() {
        return mDialog;
    }

    /**
     * Visibility comes from the popup's own isShow flag.
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShow();
        }
        return false;
    }

    public void setTitle(String title) {
        if (mDialog != null) {
            mDialog.setDialogTitle(title);
        }
    }

    /**
     * Turns the popup's confirm button on or off without changing the touch-outside setting chosen
     * at build time.
     */
    public void setConfirmEnable(boolean isEnable) {
        if (mDialog != null) {
            mDialog.setDialogConfirmEnable(isEnable);
        }
    }

    public void setConfirm(String confirm) {
        if (mDialog != null) {
            mDialog.setDialogConfirm(confirm);
        }
    }

    /**
     * 当弹窗显示的时候
     */
    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    /**
     * 显示出来了
     */
    @Override
    public void onShow(BasePopupView popupView) {

    }

    /**
     * 当弹窗消失的时候
     */
    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }

    /**
     * 弹窗消失的时候调用
     */
    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    /**
     * Like the other hooks here, this is empty by default and is reached through the callback
     * registered in the builders.
     */
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int keyboardHeight) {

    }

    /**
     * The base returns false for every back press; a subclass chooses its own result by
     * overriding.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onClickOutside(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    /**
     * The guard keeps an already visible popup from being shown a second time.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
    }

}
