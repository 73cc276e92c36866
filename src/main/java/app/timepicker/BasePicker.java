/*
 * Holds a PickerDialog plus its context and title for picker subclasses, and receives the dialog's
 * confirm clicks as its onConfirm callback. Every constructor except the no-argument one builds
 * the dialog at once through createDialog, inflating the subclass's getLayoutId layout into the
 * dialog's center area. The no-argument one leaves dialog null, and the other methods do nothing
 * while it is null.
 */
package app.timepicker;

import android.content.Context;

import com.drabevan.ir.R;

public abstract class BasePicker implements PickerDialog.ConfirmListener {

    public PickerDialog dialog;
    public Context context;
    public String title;

    public BasePicker() {
    }

    public BasePicker(Context context) {
        this(context, "");
    }

    public BasePicker(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Uses the default outer dialog layout.
     */
    public BasePicker(Context context, String title, boolean cancelable) {
        this(context, title, cancelable, R.layout.lumi_ir_layout_base_picker_dialog);
    }

    public BasePicker(Context context, String title, boolean cancelable, int layoutId) {
        this.context = context;
        this.title = title;

        createDialog(title, cancelable, layoutId, false);
    }

    public BasePicker(Context context, String title, boolean cancelable, int layoutRes, boolean showColon) {
        this.context = context;
        this.title = title;

        createDialog(title, cancelable, layoutRes, showColon);
    }

    /**
     * Runs from the constructors, so getLayoutId executes before subclass fields are initialised
     * and must return a value that does not depend on them. The dialog is built only when none
     * exists yet, but the confirm listener is set to this on every call.
     */
    public PickerDialog createDialog(String title, boolean cancelable, int layoutId, boolean showColon) {
        PickerDialog.DialogBuilder builder = new PickerDialog.DialogBuilder(context);
        if (dialog == null) {
            dialog = builder.setCancelable(cancelable)
                    .setTitle(title)
                    .setLayoutId(layoutId)
                    .setCustomView(getLayoutId())
                    .setShowColon(showColon)
                    .create();
        }
        dialog.setConfirmListener(this);
        return dialog;
    }

    public abstract int getLayoutId();

    public void dismiss2() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Skips the call when the dialog is already showing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setRightText(String rightText) {
        if (dialog != null) {
            ((PickerDialog) dialog).setRightText(rightText);
        }
    }

    public void setRightEnabled(boolean enabled) {
        if (dialog != null) {
            ((PickerDialog) dialog).setRightEnabled(enabled);
        }
    }

    public void setDialogTitle(String dialogTitle) {
        if (dialog != null) {
            ((PickerDialog) dialog).setDialogTitle(dialogTitle);
        }

    }
}
