/*
 * Shows a closable tip popup above a target view. with() binds the view, show() builds the popup
 * once on first use and then positions it from the view's screen location, and dismiss(), also
 * wired to the close icon, hides it only while it is showing.
 */
package com.drabevan.rm.ui.prefabs.scene.curtain;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

public final class FloatTipDialog {

    private static final String TAG = "LMIRFloatingMenuDialog";

    private PopupWindow popupWindow;
    private int popupWindowWidth, popupWindowHeight;
    private View targetView;

    private void createMenu() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(targetView.getContext()).inflate(R.layout.lumi_rm_dialog_float_tip, null);
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Width is the screen width less 32dp; the measured content height is then converted
            // with dp2px again and reduced by 12dp to give the window height.
            popupWindowWidth = RMUIPixelUtil.getScreenWidth() - RMUIPixelUtil.dp2px(32);
            popupWindowHeight = RMUIPixelUtil.getMeasuredHeight(contentView);
            int popHeight = RMUIPixelUtil.dp2px(popupWindowHeight) -  RMUIPixelUtil.dp2px(12);
            popupWindow = new PopupWindow(contentView, popupWindowWidth, popHeight);
            popupWindow.setElevation(20);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
    }

    public static FloatTipDialog with(View targetView) {
        FloatTipDialog floatMenu = new FloatTipDialog();
        floatMenu.targetView = targetView;
        return floatMenu;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        createMenu();

        if (popupWindow != null && !popupWindow.isShowing()) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            // Example: screen height 2000, target top 1200, dp2px(height) 400 and dp2px(16) 48
            // give 2000-1200-1000+200+48 = 48, so the popup is shown at y -48.
            int offset = RMUIPixelUtil.getScreenHeight() - location[1] - RMUIPixelUtil.getScreenHeight() / 2 +
                    RMUIPixelUtil.dp2px(popupWindowHeight) / 2 + RMUIPixelUtil.dp2px(16);
            popupWindow.showAtLocation(targetView, Gravity.CENTER_HORIZONTAL, 0, -offset);
        }
    }
}
