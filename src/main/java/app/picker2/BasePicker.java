/*
 * Wraps a bottom picker dialog and forwards title, subtitle and confirm-button changes to it, each
 * guarded against a missing dialog. Every constructor except the no-argument one stores the
 * context and title and builds the dialog at once through createDialog. That call also registers
 * this picker as the dialog's confirm listener, so subclasses receive onConfirm when the
 * right-hand button is tapped. Subclasses supply the inner layout through getLayoutId, which runs
 * during this base constructor.
 */
package app.picker2;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.R;

/**
 * des: base class of pickers
 */
public abstract class BasePicker implements BasePickerDialog.OnConfirmListener {
    public Context mContext;

    public String mTitle;

    public BasePickerDialog mDialog;

    /**
     * Builds no dialog: mDialog stays null, so the guarded setters do nothing and show displays
     * nothing until createDialog is called.
     */
    public BasePicker() {
    }

    public BasePicker(Context context) {
        this(context, "");
    }

    public BasePicker(Context context, String title) {
        this(context, title, true);
    }

    public BasePicker(Context context, String title, boolean cancelOnTouchOutside) {
        this(context, title, cancelOnTouchOutside, R.layout.lm_camera_setting_layout_base_picker_dialog);
    }

    public BasePicker(Context context, String title, boolean cancelOnTouchOutside, int layoutId) {
        this.mContext = context;
        this.mTitle = title;
        createDialog(title, cancelOnTouchOutside, layoutId, false);
    }

    public BasePicker(Context context, String title, boolean cancelOnTouchOutside, int layoutId, boolean showColon) {
        this.mContext = context;
        this.mTitle = title;
        createDialog(title, cancelOnTouchOutside, layoutId, showColon);
    }

    /**
     * Reuses an existing dialog instead of building a second one, but reassigns the confirm
     * listener on each call. getLayoutId is invoked here before the subclass constructor body has
     * run, so an override must not read subclass fields.
     */
    public BasePickerDialog createDialog(String title, boolean cancelOnTouchOutside, int layoutId, boolean showColon) {
        BasePickerDialog.Builder builder =new BasePickerDialog.Builder(mContext);
         if(mDialog==null){
            mDialog = builder.setCancelOnTouchOutside(cancelOnTouchOutside)
                    .setTitle(title)
                    .setLayoutId(layoutId)
                    .setCustomLayout(getLayoutId())
                    .setShowColon(showColon)
                    .create();
         }
        mDialog.setOnConfirmListener(this);
        return mDialog;
    }

    public abstract int getLayoutId();

    public void dismiss4() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public BasePickerDialog getDialog() {
        return mDialog;
    }

    @Nullable
    public TextView getSubTitleView() {
        if (mDialog != null) {
            return mDialog.getSubTitleView();
        }
        return null;
    }


    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void setConfirmText(String confirmText) {
        if (mDialog != null) {
            mDialog.setConfirmText(confirmText);
        }
    }

    public void setConfirmEnabled(boolean enabled) {
        if (mDialog != null) {
            mDialog.setConfirmEnabled(enabled);
        }
    }

    public void setSubTitle(String subTitle) {
        if (mDialog != null) {
            mDialog.setSubTitle(subTitle);
        }
    }

    public void setTitle(String title){
        if (mDialog != null) {
            mDialog.setDialogTitle(title);
        }
    }

    public void show() {
        // A destroyed Activity cannot host a new window, so showing is skipped and only logged;
        // calls made while the dialog is already visible are ignored too.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed()) {
                Logs.d(new Object[]{"" + mContext + "is destroyed"});
                return;
            }
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
