/*
 * Offers a single-column choice on a WheelView inside the shared picker dialog, feeding it through
 * an adapter that reads the picker's own item list, and reports the confirmed entry by value, by
 * index or both. An optional clickable custom area can be revealed with setCustomClickListener.
 * Items are copied in at construction and cleared on dismiss.
 */
package app.picker3;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import wheelpicker.WheelAdapter2;
import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelPicker<T> extends BasePickerDialog {
    /**
     * Copied from the caller's list; both the adapter and onConfirm read this field directly.
     */
    public List<T> items = new ArrayList<>();

    public WheelView wheelView;
    public FrameLayout customLayout;

    public SingleWheelPicker.OnIndexPickListener indexPickListener;
    public SingleWheelPicker.OnContentPickListener<T> contentPickListener;

    public WheelAdapter2<T> adapter;
    public View.OnClickListener customClickListener;

    public SingleWheelPicker(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SingleWheelPicker(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }

    /**
     * The null check follows the superclass constructor, so the dialog is already built even when
     * tList is null; items are then copied before initViews builds the adapter over them.
     */
    public SingleWheelPicker(Context context, String title, boolean isCancelTouchOutSide, List<T> tList) {
        super(context, title, isCancelTouchOutSide);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }

        updateItems(tList);

        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_single_picker;
    }

    private void updateItems(List<T> tList) {
        items.clear();
        items.addAll(tList);
    }

    private void initViews() {
        wheelView = dialog.findViewById(R.id.wheel_view_single);
        customLayout = dialog.findViewById(R.id.fl_custom_layout);

        // The adapter reads the items field on each call rather than a snapshot, so setItems and
        // dismiss change what it reports.
        adapter = new WheelAdapter2<T>() {
            @Override
            public T getItem(int index) {
                // An empty list yields null rather than an exception.
                if (items == null || items.isEmpty()) {
                    return null;
                }
                // Clamps out-of-range indexes to the ends: with four items, -2 returns the first
                // entry and 6 returns items.get(3).
                if (index < 0) {
                    return items.get(0);
                } else if (index >= items.size()) {
                    return items.get(items.size() - 1);
                }
                return items.get(index);
            }

            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public int indexOf(T o) {
                // Matches with equals through List.indexOf and gives -1 for an absent entry.
                return items.indexOf(o);
            }
        };

        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions (true);
    }

    /**
     * After this the adapter reports zero items, so a reused picker needs setItems before it shows
     * anything.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (items != null) {
            items.clear();
        }
    }

    public void setCurrentItem(int position) {
        if ((position >= 0) && (position < (items.size()))) {
            wheelView.setCurrentItem(position);
        }
    }

    public void setLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        wheelView.setLabel(value);
    }

    public void setOnContentPickListener(SingleWheelPicker.OnContentPickListener<T> contentPickListener) {
        this.contentPickListener = contentPickListener;
    }

    @Override
    public void onConfirm() {
        if (contentPickListener != null) {
            int index = wheelView.getCurrentItem();
            // An invalid wheel position returns before either listener runs; with two items,
            // position 2 fails because 2 > 1.
            if (index < 0 || index > items.size() - 1) {
                return;
            }

            contentPickListener.onContentPick(items.get(index));
        }

        if (indexPickListener != null) {
            int index = wheelView.getCurrentItem();
            if (index < 0 || index > items.size() - 1) {
                return;
            }

            indexPickListener.onIndexPick(index);
        }
    }

    public void setOnIndexPickListener(SingleWheelPicker.OnIndexPickListener onSingleItemPickListener) {
        indexPickListener = onSingleItemPickListener;
    }

    /**
     * Replaces the contents only, so the adapter keeps reading the same list object.
     */
    public void setItems(List<T> items) {
        updateItems(items);
    }

    public void setTypeface(Typeface typeface) {
        wheelView.setTypeface(typeface);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T content);
    }

    /**
     * The custom area is made visible only here, and the listener is also kept in
     * customClickListener.
     */
    public void setCustomClickListener(View.OnClickListener listener) {
        this.customClickListener = listener;
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(customClickListener);
    }
}
