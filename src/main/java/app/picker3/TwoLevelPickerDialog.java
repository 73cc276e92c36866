/*
 * Generic two-wheel picker whose wheels read from its own copies of two lists. Each wheel's
 * adapter reads its list field on every call, so refilling the lists with setLists or resetLists
 * changes what the wheels show without new adapters. Confirming passes the selected items to a
 * content listener and their positions to an index listener. A selection listener can be attached
 * to the first wheel.
 */
package app.picker3;

import android.content.Context;
import android.graphics.Typeface;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.wheel.OnItemSelectedListener2;
import app.wheel.WheelAdapter2;

public class TwoLevelPickerDialog<T> extends BasePickerDialog {

    public WheelView firstWheel;
    public WheelView secondWheel;
    /**
     * These list instances are kept for the dialog's lifetime; setLists refills them in place
     * rather than replacing them, which keeps the adapters in step.
     */
    public List<T> firstList = new ArrayList<>();
    public List<T> secondList = new ArrayList<>();
    public WheelAdapter2<T> firstAdapter;
    public WheelAdapter2<T> secondAdapter;

    public ContentPickListener<T> contentListener;
    public IndexPickListener indexListener;
    public OnItemSelectedListener2 itemSelectedListener;

    public TwoLevelPickerDialog(Context context, List<T> firList, List<T> secList) {
        this(context, "", firList, secList);
    }

    public TwoLevelPickerDialog(Context context, String title, List<T> firList, List<T> secList) {
        this(context, title, true, firList, secList);
    }

    public TwoLevelPickerDialog(Context context, String title, boolean cancelTouchOutside, List<T> firList, List<T> secList) {
        super(context, title, cancelTouchOutside);
        // Null lists are rejected after the base constructor has already run. Empty lists are
        // accepted.
        if (firList == null || secList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        // The lists are copied in before initWheels so the wheels start on filled data.
        setLists(firList, secList);
        initWheels();
    }

    private void initWheels() {
        firstWheel = dialog.findViewById(R.id.wheel_view_first);
        firstAdapter = new WheelAdapter2<T>() {
            @Override
            public int getItemsCount() {
                return firstList.size();
            }

            @Override
            public T getItem(int index) {
                // Out-of-range positions return null instead of throwing.
                if (index >= 0 && index < firstList.size()) {
                    return firstList.get(index);
                }
                return null;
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
        secondWheel = dialog.findViewById(R.id.wheel_view_second);
        secondAdapter = new WheelAdapter2<T>() {
            @Override
            public int getItemsCount() {
                return secondList.size();
            }

            @Override
            public T getItem(int index) {
                if (index >= 0 && index < secondList.size()) {
                    return secondList.get(index);
                }
                return null;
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
    }

    @Override
    public void onConfirm() {
        if (contentListener != null) {
            // Both lists must be non-empty here, since get at the current position throws
            // IndexOutOfBoundsException on an empty list. The content listener is called before
            // the index listener.
            contentListener.onContentPicked(firstList.get(firstWheel.getCurrentItem()), secondList.get(secondWheel.getCurrentItem()));
        }
        if (indexListener != null) {
            indexListener.onIndexPicked(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_double_picker;
    }

    /**
     * Copies the entries, so later changes to the caller's lists do not reach the wheels. A null
     * argument throws on addAll.
     */
    public final void setLists(List<T> fList, List<T> sList) {
        firstList.clear();
        firstList.addAll(fList);
        secondList.clear();
        secondList.addAll(sList);
    }

    /**
     * Only the second wheel is reset to 0; the first wheel keeps its position.
     */
    public void resetLists(List<T> fList, List<T> sList) {
        setLists(fList, sList);
        secondWheel.setCurrentItem(0);
    }

    public void setFirstIndex(int index) {
        firstWheel.setCurrentItem(index);
    }

    public void setSecondIndex(int index) {
        secondWheel.setCurrentItem(index);
    }

    public void setFirstTypeface(Typeface typeface) {
        firstWheel.setTypeface(typeface);
    }

    public void setSecondTypeface(Typeface typeface) {
        secondWheel.setTypeface(typeface);
    }

    public void setContentPickListener(ContentPickListener<T> contentPickListener) {
        contentListener = contentPickListener;
    }

    public void setIndexPickListener(IndexPickListener indexPickListener) {
        indexListener = indexPickListener;
    }

    /**
     * Only the first wheel gets this listener, and the stored reference is what
     * getItemSelectedListener returns.
     */
    public void setItemSelectedListener(OnItemSelectedListener2 itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        firstWheel.setOnItemSelectedListener(itemSelectedListener);

    }

    public OnItemSelectedListener2 getItemSelectedListener() {
        return itemSelectedListener;
    }

    public interface ContentPickListener<T> {
        void onContentPicked(T firstT, T secondT);
    }

    public interface IndexPickListener {
        void onIndexPicked(int firstIndex, int secondIndex);
    }


}
