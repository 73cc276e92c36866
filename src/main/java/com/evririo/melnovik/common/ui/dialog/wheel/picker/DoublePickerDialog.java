/*
 * Shows two side-by-side wheels inside a PickerDialog, each backed by its own copy of a caller's
 * list. The constructor copies both lists, then wires an adapter per wheel that reads those copies
 * live. Later setData calls therefore change what the wheels show without building new adapters.
 * Scrolling either wheel reports both current positions to the index listener, and confirming
 * reports the items at both positions to the content listener.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import wheelpicker.OnItemSelectedListener2;
import wheelpicker.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the double wheelView picker components for convenience.
 */
public class DoublePickerDialog<T> extends BaseDialogPicker {

    public WheelView firstWheel;
    public WheelView secondWheel;

    /**
     * Owned copies: setData clears and refills them in place, and the adapters read these exact
     * lists, so they must not be reassigned.
     */
    public List<T> firstList = new ArrayList<>();
    public List<T> secondList = new ArrayList<>();

    public WheelAdapter2<T> firstAdapter;
    public WheelAdapter2<T> secondAdapter;

    /**
     * Fired only from onConfirm, with the items under both wheels.
     */
    public OnDoubleContentPickListener<T> contentPickListener;
    /**
     * Fired on every scroll of either wheel, with both current positions.
     */
    public OnDoubleIndexPickListener indexPickListener;
    public OnItemSelectedListener2 itemSelectedListener;

    public DoublePickerDialog(Context context, List<T> tList1, List<T> tList2) {
        this(context, "", tList1, tList2);
    }

    public DoublePickerDialog(Context context, String title, List<T> tList1, List<T> tList2) {
        this(context, title, true, tList1, tList2);
    }

    /**
     * By the time the null check runs, the dialog is already built by super, so a null list fails
     * after construction work has begun.
     */
    public DoublePickerDialog(Context context, String title, boolean cancelable, List<T> tList1, List<T> tList2) {
        super(context, title, cancelable);

        if (tList1 == null || tList2 == null) {
            throw new IllegalArgumentException("tList can't be null");
        }

        // Can run before initViews because setData touches only the lists, not the wheels.
        setData(tList1, tList2);

        initViews();
    }

    private void initViews() {

        firstWheel = dialog.findViewById(R.id.wheel_view_first);
        // Out-of-range positions yield null instead of throwing; with three items, index 3 or -1
        // returns null.
        firstAdapter = new WheelAdapter2<T>() {
            @Override
            public T getItem(int index) {
                if (index >= 0 && index < firstList.size()) {
                    return firstList.get(index);
                }
                return null;
            }

            @Override
            public int getItemsCount() {
                return firstList.size();
            }

            @Override
            public int indexOf(T o) {
                return firstList.indexOf(o);
            }
        };
        firstWheel.setAdapter(firstAdapter);
        firstWheel.setCyclic(false);
        firstWheel.setCurrentItem(0);
        firstWheel.setIsOptions(true);
        // This listener is replaced if setItemSelectedListener is called later.
        firstWheel.setOnItemSelectedListener(DoublePickerDialog.this::onFirstSelected);

        secondWheel = dialog.findViewById(R.id.wheel_view_second);
        secondAdapter = new WheelAdapter2<T>() {
            @Override
            public T getItem(int index) {
                if (index >= 0 && index < secondList.size()) {
                    return secondList.get(index);
                }
                return null;
            }

            @Override
            public int getItemsCount() {
                return secondList.size();
            }

            @Override
            public int indexOf(T o) {
                return secondList.indexOf(o);
            }
        };
        secondWheel.setAdapter(secondAdapter);
        secondWheel.setCyclic(false);
        secondWheel.setCurrentItem(0);
        secondWheel.setIsOptions(true);
        secondWheel.setOnItemSelectedListener(DoublePickerDialog.this::onSecondSelected);

    }

    /**
     * Ignores the passed index and reads both wheels, so the listener always receives a consistent
     * pair.
     */
    private void onFirstSelected(int index) {
        if (indexPickListener != null) {
            indexPickListener.onIndexPick(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }
    }

    private void onSecondSelected(int index) {
        if (indexPickListener != null) {
            indexPickListener.onIndexPick(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }
    }

    /**
     * Replaces the first wheel's listener, so after this call scrolling the first wheel no longer
     * reaches indexPickListener. The second wheel keeps reporting.
     */
    public void setItemSelectedListener(OnItemSelectedListener2 itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        firstWheel.setOnItemSelectedListener(itemSelectedListener);
    }

    public OnItemSelectedListener2 getItemSelectedListener() {
        return itemSelectedListener;
    }

    /**
     * Final because the constructor calls it, so no override can run on a half-built object. A
     * null list makes addAll throw NullPointerException.
     */
    public final void setData(List<T> tList1, List<T> tList2) {
        firstList.clear();
        firstList.addAll(tList1);

        secondList.clear();
        secondList.addAll(tList2);
    }

    public void setFirstTypeface(Typeface typeface) {
        firstWheel.setTypeface(typeface);
    }

    public void setSecondTypeface(Typeface typeface) {
        secondWheel.setTypeface(typeface);
    }

    /**
     * No range check here; the position goes straight to the wheel.
     */
    public void setFirstIndex(int loc) {
        firstWheel.setCurrentItem(loc);
    }

    public void setSecondIndex(int loc) {
        secondWheel.setCurrentItem(loc);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_double_picker;
    }

    public void setLabels(String label1, String label2) {
        firstWheel.setLabel(label1);
        secondWheel.setLabel(label2);
    }

    /**
     * Only the second wheel is reset to its first item; the first wheel keeps its current
     * position.
     */
    public void updateData(List<T> tList1, List<T> tList2) {
        setData(tList1, tList2);
        secondWheel.setCurrentItem(0);
    }

    public void setContentPickListener(OnDoubleContentPickListener<T> listener) {
        contentPickListener = listener;
    }

    public void setIndexPickListener(OnDoubleIndexPickListener listener) {
        indexPickListener = listener;
    }

    /**
     * Reads the items themselves at the wheels' positions. Each position must be a valid index
     * into its list, since List.get throws otherwise.
     */
    @Override
    public void onConfirm() {
        if (contentPickListener != null) {
            contentPickListener.onContentPick(firstList.get(firstWheel.getCurrentItem()),
                    secondList.get(secondWheel.getCurrentItem()));
        }
    }

    public interface OnDoubleContentPickListener<T> {
        void onContentPick(T t1, T t2);
    }

    public interface OnDoubleIndexPickListener {
        void onIndexPick(int index1, int index2);
    }
}
