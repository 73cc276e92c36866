/*
 * Shows a single wheel of items in the bottom picker dialog and, when confirm is tapped, reports
 * the chosen item, its index, or both. Construction first builds the dialog through the base
 * class, then copies the given list and wires up a wheel adapter that reads that list on every
 * call. Because of this, setItems and updateItems change what the adapter returns without needing
 * a new adapter. The tip line, label, typeface and an optional tappable custom area are configured
 * on views found in the dialog.
 */
package app.picker2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.wheel.OnItemSelectedListener2;
import app.wheel.WheelAdapter2;

public class SinglePicker<T> extends BasePicker {
    /**
     * Reads items live rather than from a copy, sharing that list with setItems, dismiss4 and
     * onConfirm.
     */
    public WheelAdapter2<T> dataSource;
    public List<T> items = new ArrayList<>();
    public WheelView wheelView;
    public OnContentPickListener<T> contentListener;
    public OnIndexPickListener indexListener;
    public TextView tipView;
    public String tip;
    public FrameLayout customLayout;
    public View.OnClickListener customClickListener;

    public SinglePicker(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SinglePicker(Context context, String title, List<T> tList) {
        this(context, title, "", true, tList);
    }

    public SinglePicker(Context context, String title, boolean cancelOnTouchOutside, List<T> tList) {
        this(context, title, "", cancelOnTouchOutside, tList);
    }

    public SinglePicker(Context context, String title, String tip, boolean cancelOnTouchOutside, List<T> tList) {
        this(context, title, tip, cancelOnTouchOutside, tList, 0);
    }

    /**
     * The layoutId argument picks the outer frame, and the default 0 makes the dialog fall back to
     * its stock frame; the wheel itself always comes from getLayoutId.
     */
    public SinglePicker(Context context, String title, String tip, boolean cancelOnTouchOutside, List<T> tList, int layoutId) {
        super(context, title, cancelOnTouchOutside, layoutId);
        // This check runs only after the base constructor has already built the dialog.
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        this.tip = tip;
        setItems(tList);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_single_picker;
    }

    @Override
    public void dismiss4() {
        super.dismiss4();
        // Emptying the list means a dismissed picker shows no items until setItems or updateItems
        // is called again.
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Copies into the picker's own list, so later changes to the caller's list have no effect; a
     * null argument throws.
     */
    public final void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public final void initViews() {
        tipView = mDialog.findViewById(R.id.tv_choice_tip);
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
        wheelView = mDialog.findViewById(R.id.wheel_view_single);
        customLayout = mDialog.findViewById(R.id.fl_custom_layout);
        dataSource = new WheelAdapter2<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                if (items == null || items.isEmpty()) {
                    return null;
                }
                // Out-of-range indexes are clamped rather than rejected: with three items, index
                // -1 returns the first and index 5 returns the third; an empty list returns null.
                if (index < 0) {
                    return items.get(0);
                } else if (index >= items.size()) {
                    return items.get(items.size() - 1);
                } else {
                    return items.get(index);
                }
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        };
        wheelView.setAdapter(dataSource);
        wheelView.setCyclic(false);
        // Starts on the first item; callers can choose another through setCurrentItem after
        // construction.
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions(true);
    }

    public void setCurrentItem(int index) {
        // Indexes outside the current list are ignored, leaving the wheel where it was.
        if (index >= 0 && index < items.size()) {
            wheelView.setCurrentItem(index);
        }
    }

    @Override
    public void onConfirm() {
        if (contentListener != null) {
            int index = wheelView.getCurrentItem();
            // an out-of-range selection stops the index listener as well
            if (index < 0 || index > items.size() - 1) {
                return;
            }
            contentListener.onContentPick(items.get(index));
        }

        // Reached only when the content listener is absent or the index has passed its range
        // check; the index is checked again here because the content listener may be null.
        if (indexListener != null) {
            int index = wheelView.getCurrentItem();
            if (index >= 0 && index <= items.size() - 1) {
                indexListener.onIndexPick(index);
            }
        }
    }

    public void setLabel(String label) {
        // An empty or null label leaves the wheel's current label unchanged.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheelView.setLabel(label);
    }


    public void setCenter(boolean center) {
        wheelView.setCenter(center);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T t);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }

    public void setOnContentPickListener(OnContentPickListener<T> listener) {
        this.contentListener = listener;
    }

    public void setOnIndexPickListener(OnIndexPickListener listener) {
        this.indexListener = listener;
    }

    public final void setItemSelectedListener(OnItemSelectedListener2 listener) {
        wheelView.setOnItemSelectedListener(listener);
    }
    public void updateItems(List<T> items) {
        setItems(items);
    }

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

    public void setCustomClickListener(View.OnClickListener mCustomClickListener) {
        this.customClickListener = mCustomClickListener;
        // The custom area becomes visible only once a click listener is supplied.
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(mCustomClickListener);
    }
}
