/*
 * Builds a popup menu that hangs below or above an anchor view. Items are gathered with addItem.
 * The popup is inflated on the first show and then reused, so items added after that first show do
 * not appear. Each item's TextView carries its MenuItem as a tag, which lets one shared click
 * handler pass the tapped item to the listener.
 */
package menu;

import app.util.DisplayUtils2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabevan.ir.R;

import java.util.ArrayList;
import java.util.List;

public final class FloatingMenuDialog {
    public static final String tag = "LMIRFloatingMenuDialog";
    public final List<MenuItem> items = new ArrayList<>();

    public View anchorView;
    public PopupWindow popupWindow;
    public int popupWidth;
    public int popupHeight;
    public ItemClickListener listener;

    public static FloatingMenuDialog create(View anchorView) {
        FloatingMenuDialog dialog = new FloatingMenuDialog();
        dialog.anchorView = anchorView;
        return dialog;
    }

    public FloatingMenuDialog addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    /**
     * Runs only while no popup exists. The root size is measured before the PopupWindow is built,
     * and showAt uses that size to centre the popup and to decide whether to flip it.
     * Outside-touchable plus focusable lets a touch outside the popup close it.
     */
    public final void ensurePopup() {
        if (popupWindow == null) {
            View root = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.lumi_ir_dialog_floating_menu, null);
            LinearLayout container = root.findViewById(R.id.lm_ir_menu_container);
            for (MenuItem item : items) {
                View itemView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.lumi_ir_item_dialog_floating_menu, null);
                TextView textView = itemView.findViewById(R.id.lm_ir_tv_item_menu);
                textView.setText(item.label);
                // onMenuItemClick casts this tag back to MenuItem, so every view wired to it must
                // carry one.
                textView.setTag(item);
                textView.setTextColor(item.textColor);
                textView.setOnClickListener(v -> onMenuItemClick(v));
                container.addView(itemView);
            }
            popupWidth = DisplayUtils2.getViewWidth(root);
            popupHeight = DisplayUtils2.getViewHeight(root);
            popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
    }

    /**
     * Does nothing if the popup was never built or is already hidden.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A click with no listener set is ignored.
     */
    public final void onMenuItemClick(View v) {
        if (listener != null) {
            listener.onItemClick(this, (MenuItem)v.getTag());
        }
    }

    public FloatingMenuDialog setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        showAt(0, 0);
    }

    public void showAt(int offsetX, int offsetY) {
        ensurePopup();

        // Calling showAt while the popup is already visible does nothing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            int anchorWidth = anchorView.getMeasuredWidth();
            int anchorHeight = anchorView.getMeasuredHeight();

            // Centres the popup on the anchor. For example, an anchor 300 px wide and a popup 200
            // px wide give (300-200)/2 = 50, plus offsetX.
            int xOffset = (anchorWidth - popupWidth) / 2 + offsetX;
            int yOffset = offsetY + DisplayUtils2.dpToPx(4f);

            int[] anchorLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);

            // If the popup would reach the screen bottom below the anchor, it is placed above the
            // anchor instead. It moves up by the anchor height plus the popup height plus a 4 dp
            // gap. offsetY is not applied on this path.
            if (anchorLocation[1] + anchorHeight + popupHeight + yOffset >= DisplayUtils2.getScreenHeight()) {
                popupWindow.showAsDropDown(anchorView, xOffset, -anchorHeight - popupHeight - DisplayUtils2.dpToPx(4f));
            } else {
                popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
            }
        }
    }

    public static class MenuItem {
        public final String id;
        public final String label;
        public int textColor;

        public MenuItem(String id, String label) {
            // Items made without a colour are drawn in black.
            this.textColor  = Color.BLACK;

            this.id    = id;
            this.label = label;
        }

        public MenuItem(String id, String label, int textColor) {
            this.id = id;
            this.label = label;
            this.textColor = textColor;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }

    public interface ItemClickListener {
        void onItemClick(FloatingMenuDialog dialog, MenuItem item);
    }
}
