/*
 * Shows a one-wheel picker over a list of arbitrary items and reports the chosen item or its index
 * on confirm. The constructor copies the given list into items, then binds the wheel to an adapter
 * that reads items afresh on every call. Later setItems or dismiss2 changes are therefore seen by
 * the wheel without rebinding. onConfirm checks the wheel's current index against items before
 * calling either listener.
 */
package app.timepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.drabevan.ir.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import app.wheel.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog2<T> extends BasePicker {

    /**
     * Owned list that fillItems clears and refills with the given entries, so later changes to the
     * caller's list do not show here.
     */
    public List<T> items = new ArrayList<>();

    public OnContentPickListener<T> contentListener;
    public OnIndexPickListener indexListener;

    public WheelAdapter2<T> wheelAdapter;
    public WheelView wheelView;
    public FrameLayout customLayout;

    public SinglePickerDialog2(Context context, List<T> tList) {
        this(context, "", tList);
    }
    public SinglePickerDialog2(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }
    public SinglePickerDialog2(Context context, String title, boolean cancelable, List<T> tList) {
        this(context, title, cancelable, tList, 0);
    }
    /**
     * tList is checked only after super has built the dialog. layoutRes 0 makes PickerDialog use
     * its default outer layout.
     */
    public SinglePickerDialog2(Context context, String title, boolean cancelable, List<T> tList,int layoutRes) {
        super(context, title, cancelable,layoutRes);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        fillItems(tList);
        initWheel();
    }

    /**
     * Raw static accessor the anonymous adapter uses to reach items.
     */
    public static List getItems(SinglePickerDialog2 picker) {
        return picker.items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lumi_ir_layout_single_picker;
    }

    /**
     * Clears items after dismissing. The adapter then reports zero items, and onConfirm calls no
     * listener until setItems refills the list.
     */
    @Override
    public void dismiss2() {
        super.dismiss2();
        if (items != null) {
            items.clear();
        }
    }

    public final void fillItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Must run after the dialog exists, because it looks up the wheel and the custom layout in it.
     */
    public final void initWheel() {
        wheelView = dialog.findViewById(R.id.wheel_view_single);
        customLayout = dialog.findViewById(R.id.fl_custom_layout);
        wheelAdapter = new WheelAdapter2<T>() {

            // Clamps out-of-range indexes instead of throwing. With three items, -1 returns the
            // first and 5 returns the third; an empty list gives null.
            @Override
            public T getItem(int index) {
                final List<T> items1 = getItems(SinglePickerDialog2.this);
                if (items1 == null || items1.isEmpty()) {
                    return null;
                } else {
                    if (index < 0) {
                        return items1.get(0);
                    } else if (index >= items1.size()) {
                        return items1.get(items1.size() - 1);
                    } else {
                        return items1.get(index);
                    }
                }
            }

            @Override
            public int getItemsCount() {
                return getItems(SinglePickerDialog2.this).size();
            }

            @Override
            public int indexOf(T o) {
                return getItems(SinglePickerDialog2.this).indexOf(o);
            }
        };

        // The wheel starts non-cyclic at the first item.
        wheelView.setAdapter(wheelAdapter);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions(true);

    }

    /**
     * Ignores indexes outside the current items.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            wheelView.setCurrentItem(index);
        }
    }

    /**
     * Null or empty labels are ignored, so this cannot clear an existing label.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheelView.setLabel(label);
    }

    public void setContentListener(OnContentPickListener<T> contentListener) {
        this.contentListener = contentListener;
    }

    public void setIndexListener(OnIndexPickListener indexListener) {
        this.indexListener = indexListener;
    }

    /**
     * Both listeners share the same index check, and a failed check returns from the whole method.
     * With three items and current index 5, neither listener is called.
     */
    @Override
    public void onConfirm() {
        if (contentListener != null) {
            int currentItem = wheelView.getCurrentItem();
            if (currentItem < 0 || currentItem > items.size() - 1) {
                return;
            }
            contentListener.onContentPick(items.get(currentItem));
        }

        if (indexListener != null) {
            int currentItem = wheelView.getCurrentItem();
            if (currentItem < 0 || currentItem > items.size() - 1) {
                return;
            }
            indexListener.onIndexPick(currentItem);
        }
    }

    /**
     * Does not move the wheel's current index. If the new list is shorter than that index,
     * onConfirm skips both listeners until the selection changes.
     */
    public void setItems(List<T> tList) {
        fillItems(tList);
    }

    public void setTypeface(Typeface typeface) {
        wheelView.setTypeface(typeface);
    }

    public View.OnClickListener customClickListener;

    /**
     * Also makes the custom layout visible; otherwise it keeps whatever visibility the layout file
     * gives it.
     */
    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(customClickListener);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T t);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }
}
