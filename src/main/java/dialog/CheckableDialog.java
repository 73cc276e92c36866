/*
 * Shows a full-width dialog at the bottom of the screen with a title, a subtitle, a list of
 * checkable text rows and one confirm button. CheckableDialogBuilder collects the settings and
 * turns any objects into CheckableItem rows using toString. create then passes the builder to the
 * dialog constructor, which checks the preselected rows and builds the views. A row tap comes in
 * through CheckableItemBinder, flips that item's checked flag, redraws the row and refreshes the
 * button, which stays disabled while no row is checked. Confirm hands the same item list to
 * ConfirmListener, and dismissing the dialog empties that list.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CheckableDialog extends Dialog {

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView confirmButton;
    public View contentView;
    public String title;
    public String subTitle;
    public String buttonText;
    /**
     * This is the same list object the builder built: row taps change it in place and dismiss
     * clears it.
     */
    public List<CheckableItem> items;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    public MultiTypeAdapter adapter;
    public ConfirmListener listener;

    /**
     * setItems must be called on the builder before create, because the loop below reads
     * items.size(). Example: with three items and selected indexes [0, 5], item 0 is checked and
     * index 5 is skipped because it is not below 3.
     */
    public CheckableDialog(CheckableDialogBuilder builder) {
        super(builder.context, R.style.PickerDialog);
        title = builder.title;
        subTitle = builder.subTitle;
        buttonText = builder.buttonText;
        canceledOnTouchOutside = builder.cancelableTouchOut;
        cancelable = builder.cancelable;
        items = builder.items;
        List<Integer> selectedIndexes = builder.selectedIndexes;
        // A null list, possible through the builder's public field, is treated as no preselection.
        if (selectedIndexes == null) {
            selectedIndexes = new ArrayList<>();
        }
        for (Integer index : selectedIndexes) {
            if (index < items.size()) {
                items.get(index).setChecked(true);
            }
        }
        initViews();
    }

    /**
     * Stops at the first checked item; an empty list counts as none checked, which keeps the
     * confirm button disabled.
     */
    public final boolean isNoneChecked() {
        for (CheckableItem item : items) {
            if (item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes only the model; the caller must notify the adapter and refresh the button so the
     * screen follows.
     */
    public final void toggleItem(int pos) {
        CheckableItem item = items.get(pos);
        boolean checked = item.isChecked();
        items.get(pos).setChecked(!checked);
    }

    public final void initViews() {
        // The content is inflated without a parent, so the window attributes set at the end of
        // this method decide its size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_checkable_dialog, null);
        recyclerView = contentView.findViewById(R.id.rv_checkable_content);
        titleView = contentView.findViewById(R.id.tv_title);
        subTitleView = contentView.findViewById(R.id.tv_sub_title);
        confirmButton = contentView.findViewById(R.id.tv_dialog_btn);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // Running this before any tap makes the first enabled state match the preselected items.
        updateButton();
        adapter = new MultiTypeAdapter(items);
        CheckableItemBinder binder = new CheckableItemBinder();
        binder.setListener(new OnCheckableItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The model flips first, so that both the rebound row and the button read the new
                // checked state.
                toggleItem(position);
                adapter.notifyItemChanged(position);
                updateButton();
            }
        });
        adapter.register(CheckableItem.class, binder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Runs at creation and after every row tap, and each call replaces the click listener with a
     * new one. The button is enabled only when at least one item is checked, so this button cannot
     * reach onConfirm with nothing selected.
     */
    public final void updateButton() {
        this.confirmButton.setText(buttonText);
        if (isNoneChecked()) {
            this.confirmButton.setBackgroundResource(R.drawable.shape_checkable_dialog_btn_non_click);
            this.confirmButton.setTextColor(getContext().getResources().getColor(R.color.color_58aefc));
            this.confirmButton.setEnabled(false);
        } else {
            this.confirmButton.setBackgroundResource(R.drawable.shape_checkable_dialog_btn);
            this.confirmButton.setTextColor(getContext().getResources().getColor(R.color.white));
            this.confirmButton.setEnabled(true);
        }
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NumberUtils.isFastClick reports for this dialog is dropped.
                if (NumberUtils.isFastClick(CheckableDialog.this)) {
                    return;
                }
                if (listener != null) {
                    // Passes the whole list, checked and unchecked rows alike, so the receiver
                    // filters by isChecked; the dialog is not dismissed here.
                    listener.onConfirm(CheckableDialog.this, items);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Clears the shared list after dismissing, so a listener that kept the list from onConfirm
        // finds it empty afterwards.
        super.dismiss();
        if (items != null) {
            items.clear();
        }
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, List<CheckableItem> items);
    }

    /**
     * T is the element type given to setItems, and each element becomes a row labelled with its
     * toString text. By default both cancel flags are true and no index is preselected.
     */
    public static final class CheckableDialogBuilder<T> {
        public String title;

        public String subTitle;

        public String buttonText;

        public boolean cancelableTouchOut = true;

        public boolean cancelable = true;

        public List<Integer> selectedIndexes = new ArrayList<>();

        public List<CheckableItem> items;

        public Context context;

        public CheckableDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckableDialogBuilder setCancelableTouchOut(boolean cancelableTouchOut) {
            this.cancelableTouchOut = cancelableTouchOut;
            return this;
        }

        public CheckableDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Indexes are positions in the list given to setItems, and they are applied only in the
         * dialog constructor.
         */
        public CheckableDialogBuilder setSelectedIndexes(List<Integer> tList) {
            if (tList == null || tList.size() < 0) {
                throw new IllegalArgumentException("tList can't be null or size less than 0");
            }
            this.selectedIndexes = tList;
            return this;
        }

        public CheckableDialogBuilder setButtonText(String text) {
            buttonText = text;
            return this;
        }

        /**
         * Every new item starts unchecked; preselection happens later, in the dialog constructor.
         */
        public final List<CheckableItem> buildItems(List<T> tList) {
            List<CheckableItem> items = new ArrayList<>();
            for (T t : tList) {
                CheckableItem item = new CheckableItem();
                item.setContent(t.toString());
                item.setChecked(false);
                items.add(item);
            }
            return items;
        }

        /**
         * Replaces any earlier items with newly built, unchecked rows.
         */
        public CheckableDialogBuilder setItems(List<T> tList) {
            if (tList == null || tList.size() < 0) {
                throw new IllegalArgumentException("tList can't be null or size less than 0");
            }
            this.items = buildItems(tList);
            return this;
        }

        /**
         * Builds and lays out the dialog at once but does not show it.
         */
        public CheckableDialog create() {
            return new CheckableDialog(this);
        }

        public CheckableDialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public CheckableDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
