/*
 * Wraps a BasePickerDialog for subclasses that provide its centre layout. The constructors chain
 * down to the four-argument one, which builds the dialog and registers this object as its confirm
 * listener. The remaining methods forward to the wrapped dialog and do nothing while it is null,
 * as it stays after the no-argument constructor.
 */
package com.drabevan.rm.ui.common.views;

import android.content.Context;

import com.drabevan.rm.ui.R;

public abstract class PickerDialog implements BasePickerDialog.OnConfirmListener {
    protected Context mContext;
    protected BasePickerDialog mDialog;
    protected String mTitle;

    public PickerDialog() {
    }

    public PickerDialog(Context context) {
        this(context, "");
    }

    public PickerDialog(Context context, String title) {
        this(context, title, true);
    }

    public PickerDialog(Context context, String title, boolean isCanceledOnTouchOutside) {
        this(context, title, isCanceledOnTouchOutside, R.layout.lumi_rm_dialog_layout_base_picker);
    }

    public PickerDialog(Context context, String title, boolean isCanceledOnTouchOutside, int parentViewId) {
        mContext = context;
        mTitle = title;
        createDialog(title, isCanceledOnTouchOutside, parentViewId);
    }

    /**
     * Called from within the superclass constructor, so the subclass's own field initializers have
     * not yet run and the returned id cannot depend on them.
     */
    public abstract int centerViewResId();

    public BasePickerDialog createDialog(String title, boolean isCanceledOnTouchOutside, int parentViewId) {
        BasePickerDialog.Builder builder = new BasePickerDialog.Builder(mContext);
        // The dialog is built only once; later calls keep the existing one, ignore their arguments
        // and only re-register this object as the confirm listener.
        if (null == mDialog) {
            mDialog = builder.cancelTouchOutside(isCanceledOnTouchOutside)
                    .title(title)
                    .parentViewId(parentViewId)
                    .centerView(centerViewResId())
                    .build();
        }
        mDialog.setOnConfirmListener(this);
        return mDialog;
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public BasePickerDialog getDialog() {
        return mDialog;
    }

    public boolean isShowing() {
        return null != mDialog && mDialog.isShowing();
    }

    public void setConfirm(String confirm) {
        if (null != mDialog)
            mDialog.setDialogConfirm(confirm);
    }

    public void setConfirmEnable(boolean enable) {
        if (null != mDialog)
            mDialog.setDialogConfirmEnable(enable);
    }

    public void setTitle(String title) {
        if (null != mDialog)
            mDialog.setDialogTitle(title);
    }

    /**
     * Skips the call when the dialog is already showing, so repeated calls do not show it twice.
     */
    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
