/*
 * Wraps a PickerDialog built from a parent layout plus a subclass-supplied content layout, and
 * serves as that dialog's confirm callback. Every constructor that takes a context builds the
 * dialog at once through createDialog, so subclasses can look up their views right after calling
 * super. The setters, isShowing and dismiss3 do nothing while no dialog exists, as after the
 * no-argument constructor. show also declines to open over a destroyed Activity.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.foundation.R;

public abstract class BaseDialogPicker implements PickerDialog.ConfirmCallback {

    public PickerDialog dialog;
    public Context context;
    public String title;

    /**
     * Leaves context, title and dialog null. createDialog reads the context field, so set context
     * before calling it.
     */
    public BaseDialogPicker() {
    }

    public BaseDialogPicker(Context context) {
        this(context, "");
    }

    public BaseDialogPicker(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Without an explicit parent layout, the shared base picker layout hosts the content.
     */
    public BaseDialogPicker(Context context, String title, boolean cancelable) {
        this(context, title, cancelable, R.layout.layout_base_picker_dialog);
    }

    public BaseDialogPicker(Context context, String title, boolean cancelable, int parentViewId) {
        this.context = context;
        this.title = title;
        createDialog(title, cancelable, parentViewId, false);
    }

    public BaseDialogPicker(Context context, String title, boolean cancelable, int parentViewId, boolean isShowColon) {
        this.context = context;
        this.title = title;
        createDialog(title, cancelable, parentViewId, isShowColon);
    }

    /**
     * Builds only when no dialog exists yet. A second call keeps the first dialog's title and
     * layout and only registers this object as confirm listener again.
     */
    public PickerDialog createDialog(String title, boolean cancelable, int parentViewId, boolean isShowColon) {
        PickerDialog.Builder builder = new PickerDialog.Builder(context);
        if (dialog == null) {
            dialog = builder.setCancelOutside(cancelable)
                    .setTitle(title)  //the title of dialog
                    .setLayoutId(parentViewId)   // the show place of dialog's content
                    .setCustomView(getLayoutResId())  //add view to the place by id(setLayoutId)
                    .setShowColon(isShowColon)
                    .build();
        }
        dialog.setConfirmListener(this);
        return dialog;
    }

    /**
     * Called from createDialog while the superclass constructor runs, before subclass field
     * initializers, so implementations must return a fixed id and not read subclass fields.
     */
    public abstract int getLayoutResId();

    public void dismiss3() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public PickerDialog getDialog() {
        return dialog;
    }

    @Nullable
    public TextView getTitleView() {
        if (dialog != null) {
            return dialog.getSubTitleView();
        }
        return null;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Sends the text to the dialog's confirm text, not to its title.
     */
    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setConfirmText(title);
        }
    }

    /**
     * Only enables or disables confirm; cancel-on-outside-touch stays as it was set at build time.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setConfirmEnabled(cancelable);
        }
    }

    /**
     * Sends the text to the dialog's subtitle.
     */
    public void setConfirm(String confirm) {
        if (dialog != null) {
            dialog.setSubTitle(confirm);
        }
    }

    /**
     * Sends the text to the dialog's title.
     */
    public void setCancelText(String text) {
        if (dialog != null) {
            dialog.setDialogTitle(text);
        }
    }

    /**
     * Showing a dialog over a destroyed Activity's window fails on Android, so this case is logged
     * and skipped.
     */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            Logs.d(context + "is destroyed");
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
