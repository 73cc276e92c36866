/*
 * Bottom-anchored multiple-choice dialog: text rows with check boxes, and a confirm button enabled
 * only while at least one row is checked. The Builder collects texts and settings, wrapping each
 * element's toString() in an unchecked CheckableItem. The constructor checks the rows at the
 * requested indexes and builds the views at once. Row taps come through CheckableItemBinder: they
 * flip the item, redraw that row and refresh the button. Confirm hands the dialog and the shared
 * item list to the OnConfirmListener, and dismiss empties that same list.
 */
package ui.picker2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;

import java.util.ArrayList;
import java.util.List;

import com.evririo.melnovik.application.utils.DebounceUtils;
import me.drakeet.multitype.MultiTypeAdapter;

public class CheckableDialog extends Dialog {

    public String title;   //标题
    public String subTitle;    //副标题
    public String buttonText;  //按钮文字
    public boolean cancelable; //是否可返回
    public boolean cancelOnTouchOutside;   //是否点击外部消失
    public OnConfirmListener listener; //确定回调
    /**
     * This is the list the Builder built; row taps, the confirm callback and dismiss all work on
     * this one instance.
     */
    public List<CheckableItem> items;  //数据

    public View contentView;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView confirmButton;
    public MultiTypeAdapter adapter;

    /**
     * setItems must have been called on the builder, because items is used here and in initView
     * without a null check. Selected indexes are applied here, not in the Builder, so setItems and
     * setSelectedIndexes may be called in either order. Indexes at or past the list size are
     * skipped: indexes [0, 5] on three items check only row 0.
     */
    public CheckableDialog(Builder builder) {
        super(Builder.contextOf(builder), R.style.LumiIr_PickerDialog);
        this.title = Builder.titleOf(builder);
        this.subTitle = Builder.subTitleOf(builder);
        this.buttonText = Builder.buttonTextOf(builder);
        this.cancelOnTouchOutside = Builder.cancelOnTouchOutsideOf(builder);
        this.cancelable = Builder.cancelableOf(builder);
        this.items = Builder.itemsOf(builder);
        List<Integer> indexes = Builder.selectedIndexesOf(builder);
        // If the builder hands back null, nothing is preselected.
        if (null == indexes) indexes = new ArrayList<Integer>();

        for (Integer selectedIndex : indexes) {
            if (selectedIndex < items.size()) {
                items.get(selectedIndex).setChecked(true);
            }
        }
        initView();
    }

    /**
     * An empty list also counts as none checked, which keeps the confirm button disabled.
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
     * Clears the list after closing. A listener that kept the list from onConfirm sees it empty
     * once the dialog is dismissed, so it must copy the choices it needs first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != items) {
            items.clear();
        }
    }

    /**
     * Flips only the item's flag; the caller must redraw the row and call updateButton afterwards.
     */
    public final void toggleItem(int position) {
        boolean checked = items.get(position).isChecked();
        items.get(position).setChecked(!checked);
    }

    /**
     * Runs once, from the constructor, after items and the checked flags are set. The layout is
     * inflated with no parent because it becomes the dialog's whole content.
     */
    public final void initView() {

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lumi_ir_layout_checkable_dialog, null);

        recyclerView = contentView.findViewById(R.id.rv_checkable_content);
        titleView = contentView.findViewById(R.id.tv_title);
        subTitleView = contentView.findViewById(R.id.tv_sub_title);
        confirmButton = contentView.findViewById(R.id.tv_dialog_btn);


        titleView.setText(title);
        subTitleView.setText(subTitle);
        // The first button state follows the preselected rows that the constructor has already
        // checked.
        updateButton();

        adapter = new MultiTypeAdapter(items);

        CheckableItemBinder binder = new CheckableItemBinder();
        // Tap path: toggle the model, redraw only that row, then recompute the button, in that
        // order so the button sees the new flag.
        binder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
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
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        // Full width, natural height and bottom gravity make the dialog sit across the bottom of
        // the screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Re-run after every toggle. With nothing checked the button is disabled; a disabled View
     * delivers no clicks, so confirm can only fire with at least one choice. Each call replaces
     * the button's click listener with a new one.
     */
    public final void updateButton() {

        confirmButton.setText(buttonText);

        if (isNoneChecked()) {

            confirmButton.setBackgroundResource(R.drawable.lumi_ir_shape_checkable_dialog_btn_non_click);
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_color_58aefc));
            confirmButton.setEnabled(false);

        } else {

            confirmButton.setBackgroundResource(R.drawable.lumi_ir_shape_checkable_dialog_btn);
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_white));
            confirmButton.setEnabled(true);

        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DebounceUtils.isDuplicateClick reports for this dialog are dropped.
                if (DebounceUtils.isDuplicateClick(CheckableDialog.this)) return;
                // The listener is read when the tap happens, so one set after build still receives
                // it. If none was ever set, the tap does nothing.
                if (null != listener) {
                    listener.onConfirm(CheckableDialog.this, items);
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(final Dialog dialog, final List<CheckableItem> items);
    }

    /**
     * Defaults let the dialog be cancelled both by back and by a touch outside. T is only the
     * element type passed to setItems; everything else works on CheckableItem.
     */
    public static final class Builder<T> {
        public boolean cancelOnTouchOutside = true;
        public boolean cancelable = true;
        public Context context;
        public String title;
        public String subTitle;
        public String buttonText;
        public List<CheckableItem> items;
        public List<Integer> selectedIndexes = new ArrayList<Integer>();

        public Builder(Context context) {
            this.context = context;
        }

        public CheckableDialog build() {
            return new CheckableDialog(this);
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Null throws IllegalArgumentException. The indexes are only stored here; the dialog
         * constructor applies them at build.
         */
        public Builder setSelectedIndexes(List<Integer> indexes) {
            if (indexes == null || indexes.size() < 0) {
                throw new IllegalArgumentException("tList can't be null or size less than 0");
            }
            this.selectedIndexes = indexes;
            return this;
        }

        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        /**
         * Null throws IllegalArgumentException. Elements must be non-null, since toItems calls
         * toString on each one. Calling setItems again replaces the earlier items.
         */
        public Builder setItems(List<T> tList) {
            if (tList == null || tList.size() < 0) {
                throw new IllegalArgumentException("tList can't be null or size less than 0");
            }

            this.items = toItems(tList);
            return this;
        }

        public final List<CheckableItem> toItems(List<T> tList) {
            List<CheckableItem> result = new ArrayList<CheckableItem>();
            for (T t : tList) {
                CheckableItem item = new CheckableItem();
                item.setContent(t.toString());
                item.setChecked(false);
                result.add(item);
            }
            return result;
        }

        public Builder setSubTitle(String text) {
            this.subTitle = text;
            return this;
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        /**
         * These static accessors are how the dialog constructor reads the builder's settings.
         */
        private static Context contextOf(Builder builder) {
            return builder.context;
        }

        private static String titleOf(Builder builder) {
            return builder.title;
        }

        private static String subTitleOf(Builder builder) {
            return builder.subTitle;
        }

        private static String buttonTextOf(Builder builder) {
            return builder.buttonText;
        }

        private static boolean cancelableOf(Builder builder) {
            return builder.cancelable;
        }

        private static boolean cancelOnTouchOutsideOf(Builder builder) {
            return builder.cancelOnTouchOutside;
        }

        private static List selectedIndexesOf(Builder builder) {
            return builder.selectedIndexes;
        }

        private static List itemsOf(Builder builder) {
            return builder.items;
        }
    }
}
