/*
 * Single-column picker that shows each item's toString on a RecyclerViewWheelView and, when the
 * right button is pressed, reports the chosen item or its index. Construction first builds the
 * dialog through the base class with a fixed height, then copies the given list, then looks up the
 * tip, wheel, label and custom-area views and fills the wheel. selectedIndex is the position the
 * wheel opens at whenever setItems rebuilds it. onConfirm indexes into items, so items must stay
 * in step with what the wheel shows.
 */
package app.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.commonui.R;
import com.drabevan.commonui.dialog.wheel.recyclerWheel.RecyclerViewWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选择
 */

public class RecyclerPicker<T> extends BasePicker {


    public OnRecyclerContentPickListener<T> contentListener;
    public OnRecyclerIndexPickListener indexListener;
    public List<T> items = new ArrayList<>();

    public TextView tipView;
    public String tip;

    public RecyclerViewWheelView wheelView;

    // 自定义布局
    public FrameLayout customLayout;

    public TextView labelView;
    public String label;

    public int selectedIndex;

    public View.OnClickListener customClickListener;


    /*--------- Constructor -------*/


    public RecyclerPicker(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public RecyclerPicker(Context context, String title, List<T> tList) {
        this(context, title, "", true, tList, null, 0);
    }

    public RecyclerPicker(Context context, String title,
                          boolean canceledOnTouchOutside, List<T> tList,
                          String label) {
        this(context, title, "", canceledOnTouchOutside, tList, label, 0);
    }

    public RecyclerPicker(Context context, String title, String tip, boolean
            canceledOnTouchOutside, List<T> tList,
                          String label, int selectedIndex) {
        // A layout of 0 makes the dialog fall back to its default frame.
        this(context, title, tip, canceledOnTouchOutside, tList, 0, label, selectedIndex);
    }

    public RecyclerPicker(Context context, String title, String tip,
                          boolean canceledOnTouchOutside, List<T> tList,
                          int layout, String label, int selectedIndex) {
        super(context, title, canceledOnTouchOutside, layout);
        // Checked after super, so the dialog already exists by the time a null list is rejected.
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        this.label = label;
        this.selectedIndex = selectedIndex;
        this.tip = tip;
        replaceItems(tList);
        initViews();
    }

    private void replaceItems(List<T> newList) {
        // Skipping the same list matters, because clearing items and then adding from itself would
        // leave it empty.
        if (items != newList) {
            items.clear();
            items.addAll(newList);
        }
    }


    private void initViews() {
        tipView = dialog.findViewById(R.id.tv_choice_tip);

        if (TextUtils.isEmpty(tip)) {
            this.tipView.setVisibility(View.GONE);
        } else {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(tip);
        }

        wheelView = dialog.findViewById(R.id.wheel_view_single);
        // Passes a copy so that setItems takes the clear-and-copy path and then builds the name
        // list from items.
        setItems(new ArrayList<>(items));
        labelView = dialog.findViewById(R.id.tv_label);
        labelView.setText(label);
        customLayout = dialog.findViewById(R.id.fl_custom_layout);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.public_layout_single_recycler_wheel_picker;
    }


    /**
     * Matches the base version except for a fixed height taken from R.dimen.px350, and it runs
     * from the base constructor.
     */
    @Override
    public PickerDialog createDialog(String title, boolean canceledOnTouchOutside,
                                     int layout, boolean showSeparator) {

        PickerDialog.Builder builder = new PickerDialog.Builder(context);
        if (dialog == null) {
            dialog = builder.setCanceledOnTouchOutside(canceledOnTouchOutside)
                    .setTitle(title)
                    .setHeight(context.getResources().getDimensionPixelSize(R.dimen.px350))
                    .setLayoutRes(layout)
                    .setCustomView(getLayoutRes())
                    .setShowSeparator(showSeparator)
                    .create();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // With items emptied, a later onConfirm treats every wheel position as out of range until
        // setItems is called again.
        if (items != null) {
            items.clear();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getLabel() {
        return label;
    }


    @Override
    public void onConfirm() {
        // Both listeners read the same wheel position. An out-of-range position, such as 3 on a
        // three-item list, returns before either listener is called. When both listeners are set,
        // the content listener runs first.
        if (contentListener != null) {
            int index = wheelView.getCurrentItem();
            if (index < 0 || index > items.size() - 1) {
                return;
            }
            contentListener.onContentPick(items.get(index));
        }

        if (indexListener != null) {
            int index = wheelView.getCurrentItem();
            if (index < 0 || index > items.size() - 1) {
                return;
            }
            indexListener.onIndexPick(index);
        }
    }

    public void selectItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        // Also stores the index, so a later setItems keeps the wheel at this position.
        wheelView.setCurrentItem(index);
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        customClickListener = listener;
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(listener);
    }

    public void setCyclic(boolean cyclic) {
        wheelView.setCyclic(cyclic);
    }


    /**
     * Only records the value; the wheel moves to it on the next setItems call, not now.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setLabel(String label) {
        // Null or empty text is ignored, so the label cannot be cleared through this method.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        labelView.setText(label);
    }

    public void setOnContentPickListener(OnRecyclerContentPickListener<T> listener) {
        contentListener = listener;
    }

    public void setOnIndexPickListener(OnRecyclerIndexPickListener listener) {
        indexListener = listener;
    }

    public void setItems(List<T> items) {
        replaceItems(items);

        List<String> names = new ArrayList<>();
        for (T item : this.items) {
            names.add(item.toString());
        }

        // The names are built from items after the copy, so with ["A","B"] and selectedIndex 1 the
        // wheel opens on "B".
        wheelView.setStringItemList(names, this.selectedIndex);
    }

    public void setTip(String tip) {
        this.tip = tip;

        if (TextUtils.isEmpty(tip)) {
            this.tipView.setVisibility(View.GONE);
        } else {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(this.tip);
        }
    }

    public interface OnRecyclerContentPickListener<T> {
        void onContentPick(T item);
    }

    public interface OnRecyclerIndexPickListener {
        void onIndexPick(int index);
    }
}
