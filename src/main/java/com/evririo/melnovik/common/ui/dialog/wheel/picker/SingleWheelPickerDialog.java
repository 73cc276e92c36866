/*
 * Single-wheel picker on the project's WheelView, with an optional tip line and an optional
 * clickable custom area. The constructor copies the caller's list, then builds an adapter that
 * reads that copy live and clamps out-of-range positions to the ends. Confirming checks the
 * wheel's position against the list and reports the item, the index, or both. An item-selected
 * listener can be attached to receive scroll events.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import wheelpicker.OnItemSelectedListener2;
import wheelpicker.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the single wheelView picker components for convenience.
 */
public class SingleWheelPickerDialog<T> extends BaseDialogPicker {

    public WheelView wheelView;

    public TextView tipView;

    /**
     * Owned copy; updateList and dismiss3 change it in place, so the adapter always sees the
     * current contents.
     */
    public List<T> list = new ArrayList<>();

    public WheelAdapter2<T> adapter;

    public OnSingleContentPickListener<T> contentPickListener;

    public OnSingleIndexPickListener indexPickListener;
    /**
     * Must be set before initViews, which decides from it whether the tip line is shown.
     */
    public String tip;
    public FrameLayout customLayout;
    public View.OnClickListener customClickListener;

    public SingleWheelPickerDialog(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SingleWheelPickerDialog(Context context, String title, List<T> tList) {
        this(context, title, "", true, tList);
    }

    public SingleWheelPickerDialog(Context context, String title, boolean cancelable, List<T> tList) {
        this(context, title, "", cancelable, tList);
    }

    public SingleWheelPickerDialog(Context context, String title, String tip, boolean cancelable, List<T> tList) {
        // The shorter constructors end here with 0 as parentViewId. That 0 reaches the builder's
        // setLayoutId, rather than the base picker layout the base class uses by default.
        this(context, title, tip, cancelable, tList, 0);
    }

    /**
     * Order matters: the list is checked, then tip and list are stored, then initViews reads both.
     */
    public SingleWheelPickerDialog(Context context, String title, String tip, boolean cancelable, List<T> tList, int parentViewId) {
        super(context, title, cancelable, parentViewId);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        this.tip = tip;
        setList(tList);
        initViews();
    }

    private void setList(List<T> tList) {
        list.clear();
        list.addAll(tList);
    }

    private void initViews() {
        tipView = dialog.findViewById(R.id.tv_choice_tip);
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }

        wheelView = dialog.findViewById(R.id.wheel_view_single);
        customLayout = dialog.findViewById(R.id.fl_custom_layout);
        adapter = new WheelAdapter2<T>() {
            @Override
            public T getItem(int index) {
                // Clamps instead of returning null when the list has items; for [a, b, c], index
                // -2 gives a and index 5 gives c. Only an empty list gives null.
                if (list == null || list.isEmpty()) {
                    return null;
                }
                if (index < 0) {
                    return list.get(0);
                } else if (index >= list.size()) {
                    return list.get(list.size() - 1);
                }
                return list.get(index);
            }

            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public int indexOf(T o) {
                return list.indexOf(o);
            }
        };
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        // The wheel starts on the first item, which becomes the default choice on confirm.
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_single_picker;
    }

    /**
     * Clears the list after dismissing. Later confirms then report nothing, and the adapter
     * returns null until updateList refills it.
     */
    @Override
    public void dismiss3() {
        super.dismiss3();
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Positions outside the list are ignored silently.
     */
    public void setCurrentIndex(int index) {
        if (index >= 0 && index < list.size()) {
            wheelView.setCurrentItem(index);
        }
    }

    /**
     * A null or empty label leaves the previous label in place.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheelView.setLabel(label);
    }

    public void setCenter(boolean isCenter) {
        wheelView.setCenter(isCenter);
    }

    public void setContentPickListener(OnSingleContentPickListener<T> listener) {
        contentPickListener = listener;
    }

    public void setIndexPickListener(OnSingleIndexPickListener listener) {
        indexPickListener = listener;
    }

    /**
     * Final, and the only way to receive scroll events, since the class attaches no selection
     * listener of its own. It replaces any listener already on the wheel.
     */
    public final void setItemSelectedListener(OnItemSelectedListener2 listener) {
        wheelView.setOnItemSelectedListener(listener);
    }

    /**
     * Replaces the contents without moving the wheel. If the old position lies past the new end,
     * confirm reports nothing.
     */
    public void updateList(List<T> tList) {
        setList(tList);
    }

    /**
     * Applies the same show-or-hide rule as initViews, so the tip line hides when the new tip is
     * empty.
     */
    public void setTip(String tip) {
        this.tip = tip;
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
    }

    public void setTypeface(Typeface typeface) {
        wheelView.setTypeface(typeface);
    }

    @Override
    public void onConfirm() {
        if (contentPickListener != null) {
            int currentIndex = wheelView.getCurrentItem();
            // With three items, position 3 fails the test (3 > 2). The return also exits before
            // the index listener runs.
            if (currentIndex < 0 || currentIndex > (list.size() - 1)) {
                return;
            }

            contentPickListener.onContentPick(list.get(currentIndex));
        }
        if (indexPickListener != null) {
            int currentIndex = wheelView.getCurrentItem();
            if (currentIndex < 0 || currentIndex > (list.size() - 1)) {
                return;
            }
            indexPickListener.onIndexPick(currentIndex);
        }
    }

    /**
     * Makes the custom area visible on every call, even when the listener passed is null.
     */
    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(customClickListener);
    }

    public interface OnSingleContentPickListener<T> {
        void onContentPick(T t);
    }

    public interface OnSingleIndexPickListener {
        void onIndexPick(int index);
    }
}
