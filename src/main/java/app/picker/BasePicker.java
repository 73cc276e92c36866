/*
 * Wraps a PickerDialog for subclasses that supply the picker body through getLayoutRes and also
 * act as its confirm listener. Every constructor that takes a context chains down to createDialog,
 * which builds the dialog once and registers this object for the right-hand button. The
 * no-argument constructor builds nothing, so each forwarding method checks dialog for null first.
 * Subclasses look up their views in dialog after super returns.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.commonui.R;

/**
 * Base PickerDialog
 */

public abstract class BasePicker implements PickerDialog.OnConfirmListener {

    public Context context;
    public PickerDialog dialog;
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
     * Uses the shared picker layout as the outer frame, and the constructor it chains to passes no
     * separator.
     */
    public BasePicker(Context context, String title, boolean canceledOnTouchOutside) {
        this(context, title, canceledOnTouchOutside, R.layout.public_layout_base_picker_dialog);
    }

    public BasePicker(Context context, String title, boolean canceledOnTouchOutside, int layout) {
        this.context = context;
        this.title = title;
        // Runs inside the constructor, so an overriding createDialog or getLayoutRes executes
        // before the subclass's own fields are initialised and must not depend on them.
        createDialog(title, canceledOnTouchOutside, layout, false);
    }

    public BasePicker(Context context, String title, boolean canceledOnTouchOutside, int layout,
                      boolean showSeparate) {
        this.context = context;
        this.title = title;
        createDialog(title, canceledOnTouchOutside, layout, showSeparate);
    }

    public abstract int getLayoutRes();

    public PickerDialog createDialog(String title, boolean canceledOnTouchOutside,
                                     int layout, boolean showSeparator) {

        PickerDialog.Builder builder = new PickerDialog.Builder(context);
        // An existing dialog is kept and only the listener is re-attached, so a repeat call
        // ignores the new title, layout and flags.
        if (dialog == null) {
            dialog = builder.setCanceledOnTouchOutside(canceledOnTouchOutside)
                    .setTitle(title)
                    .setLayoutRes(layout)
                    .setCustomView(getLayoutRes())
                    .setShowSeparator(showSeparator)
                    .create();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public PickerDialog getDialog() {
        return dialog;
    }

    public @Nullable
    TextView getSubTitleView() {
        return dialog != null ? dialog.getSubTitleView() : null;
    }


    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setRightText(String text) {
        if (dialog != null) {
            dialog.setRightText(text);
        }
    }

    public void setRightEnabled(boolean enabled) {
        if (dialog != null) {
            dialog.setRightEnabled(enabled);
        }
    }

    public void setSubTitle(String text) {
        if (dialog != null) {
            dialog.setSubTitle(text);
        }
    }

    /**
     * 设置Title
     *
     * @param title title
     */
    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setDialogTitle(title);
        }
    }

    public void showDialog() {
        // A destroyed activity can no longer host a window, so showing is skipped there.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Avoids calling show again while the dialog is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
