/*
 * Single-wheel picker built on a WheelPicker widget inside the base dialog, with an optional label
 * next to it. The constructor finds the views first, then copies the caller's list into its own
 * and hands that copy to the wheel. On confirm, the wheel's current position is checked against
 * the copy and reported as an item, an index, or both.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the single wheelView picker components for convenience.
 */
public class SimplePickerDialog<T> extends BaseDialogPicker {

    public WheelPicker wheelPicker;
    public List<T> list = new ArrayList<>();

    public TextView labelView;

    public OnSimpleContentPickListener<T> contentPickListener;
    public OnSimpleIndexPickListener indexPickListener;

    public SimplePickerDialog(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SimplePickerDialog(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }

    public SimplePickerDialog(Context context, String title, boolean cancelable, List<T> tList) {
        super(context, title, cancelable);

        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        // Must precede setData, which hands the list to wheelPicker and needs it already looked
        // up.
        initViews();

        setData(tList);
    }

    private void initViews() {
        wheelPicker = dialog.findViewById(R.id.picker_single);
        labelView = dialog.findViewById(R.id.tv_label);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_single_picker2;
    }

    /**
     * Clears the list after dismissing. Until setData runs again, every confirm finds the position
     * out of range and reports nothing.
     */
    @Override
    public void dismiss3() {
        super.dismiss3();
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Final because the constructor calls it, so no override can run before the subclass is built.
     */
    public final void setData(List<T> tList) {
        list.clear();
        list.addAll(tList);
        wheelPicker.setData(list);
    }

    /**
     * Positions outside the list are ignored silently.
     */
    public void setCurrentIndex(int index) {
        if (index >= 0 && index < list.size()) {
            wheelPicker.setSelectedItemPosition(index);
        }
    }

    /**
     * A null or empty label leaves the previous text in place.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        labelView.setText(label);
    }

    @Override
    public void onConfirm() {
        if (contentPickListener != null) {
            int currentIndex = wheelPicker.getCurrentItemPosition();
            // With three items, position 3 fails the test (3 > 2). The return also exits before
            // the index listener runs.
            if (currentIndex < 0 || currentIndex > (list.size() - 1)) {
                return;
            }

            contentPickListener.onContentPick(list.get(currentIndex));
        }
        if (indexPickListener != null) {
            int currentIndex = wheelPicker.getCurrentItemPosition();
            if (currentIndex < 0 || currentIndex > (list.size() - 1)) {
                return;
            }
            indexPickListener.onIndexPick(currentIndex);
        }
    }

    public void setContentPickListener(OnSimpleContentPickListener<T> listener) {
        contentPickListener = listener;
    }

    public void setIndexPickListener(OnSimpleIndexPickListener listener) {
        indexPickListener = listener;
    }

    /**
     * Same as setData: replaces the contents and hands the list to the wheel again.
     */
    public void updateList(List<T> tList) {
        setData(tList);
    }

    public void setTypeface(Typeface typeface) {
        wheelPicker.setTypeface(typeface);
    }

    public interface OnSimpleContentPickListener<T> {
        void onContentPick(T t);
    }

    public interface OnSimpleIndexPickListener {
        void onIndexPick(int index);
    }
}
