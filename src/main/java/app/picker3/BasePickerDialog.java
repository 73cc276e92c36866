/*
 * Shares the dialog plumbing of the picker dialogs. The full constructor builds a PickerDialog
 * from the subclass's layout and registers the picker itself as the confirm listener, so a
 * subclass only supplies getLayoutId and onConfirm and then looks up its views in the dialog.
 */
package app.picker3;

import android.content.Context;

/**
 * @describe 封装选择弹出框公用代码
 */

public abstract class BasePickerDialog implements PickerDialog.ConfirmListener {
    public Context context;
    public PickerDialog dialog;
    public String title;

    /**
     * Leaves context and dialog null, and each wrapper below checks dialog for null, so they do
     * nothing until a dialog exists.
     */
    public BasePickerDialog() {
    }

    public BasePickerDialog(Context context) {
        this(context, "");
    }

    public BasePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * createDialog runs inside this constructor and calls getLayoutId, so an override must not
     * read subclass fields, which Java initializes only after this constructor returns.
     */
    public BasePickerDialog(Context context, String title, boolean isCancelTouchOutSide) {
        this.context = context;
        this.title = title;
        createDialog(title, isCancelTouchOutSide);
    }

    public abstract int getLayoutId();

    /**
     * Builds a dialog only if none exists yet, so a second call keeps the first dialog and its
     * title; the confirm listener is registered again on every call.
     */
    public PickerDialog createDialog(String title, boolean isCancelTouchOutSide) {

        PickerDialog.Builder builder = new PickerDialog.Builder(context);
        if (dialog == null) {
            dialog  = builder.setCancelTouchOutside(isCancelTouchOutSide)
                        .setTitle(title)
                        .setContentView(getLayoutId())
                        .create();
        }

        dialog.setConfirmListener(this);

        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public PickerDialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setConfirmText(String confirm) {
        if (dialog != null) {
            dialog.setConfirmText(confirm);
        }
    }

    public void setConfirmEnabled(boolean enable) {
        if (dialog != null) {
            dialog.setConfirmEnabled (enable);
        }
    }

    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setDialogTitle(title);
        }
    }

    /**
     * Calling show on an already visible dialog is skipped.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
