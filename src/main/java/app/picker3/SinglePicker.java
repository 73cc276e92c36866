/*
 * Shows a generic list in a single WheelPicker column inside the shared picker dialog and, on
 * confirm, reports the selected entry to a content listener, an index listener or both. Items are
 * copied into the picker's own list, handed to the wheel with setData, and emptied again on
 * dismiss.
 */
package app.picker3;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.drabevan.module.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 单列表弹出框
 */

public class SinglePicker<T> extends BasePickerDialog {
    public TextView labelView;
    public WheelPicker picker;

    /**
     * Holds the picker's own copy of the caller's entries; onConfirm uses the wheel position as an
     * index into this list.
     */
    public List<T> items = new ArrayList<>();

    public OnContentPickListener<T> contentPickListener;
    public OnIndexPickListener indexPickListener;

    public SinglePicker(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SinglePicker(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }

    /**
     * The superclass has already built the dialog before this null check; a null list is rejected
     * here because addAll in updateItems cannot take null.
     */
    public SinglePicker(Context context, String title, boolean isCancelTouchOutSide, List<T> tList) {
        super(context, title, isCancelTouchOutSide);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }

        // Views are looked up first because updateItems feeds the wheel found here.
        initViews();
        updateItems(tList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_single_picker2;
    }

    private void initViews() {
        picker = dialog.findViewById(R.id.picker_single);
        labelView = dialog.findViewById(R.id.tv_label);
    }

    /**
     * Because items is emptied here, a reused picker has no entries until setItems is called, and
     * onConfirm's range check then returns without notifying anyone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (items != null) {
            items.clear();
        }
    }

    public final void updateItems(List<T> tList) {
        items.clear();
        items.addAll(tList);
        picker.setData(items);
    }

    /**
     * Out-of-range positions are ignored, for example 5 when there are three items.
     */
    public void setCurrentItem(int position) {
        if ((position >= 0) && (position < (items.size()))) {
            picker.setSelectedItemPosition(position);
        }
    }

    /**
     * Null or empty text is ignored, so the label cannot be cleared through this method.
     */
    public void setLabel(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        labelView.setText(value);
    }

    public void setOnContentPickListener(OnContentPickListener<T> contentPickListener) {
        this.contentPickListener = contentPickListener;
    }

    public void setOnIndexPickListener(OnIndexPickListener onSingleItemPickListener) {
        indexPickListener = onSingleItemPickListener;
    }

    @Override
    public void onConfirm() {
        if (contentPickListener != null) {
            int index = picker.getCurrentItemPosition();
            // An invalid index ends onConfirm here, so the index listener is skipped as well; with
            // three items, index 3 fails because 3 > 2.
            if (index < 0 || index > items.size() - 1) {
                return;
            }

            contentPickListener.onContentPick(items.get(index));
        }

        if (indexPickListener != null) {
            int index = picker.getCurrentItemPosition();
            if (index < 0 || index > items.size() - 1) {
                return;
            }

            indexPickListener.onIndexPick(index);
        }
    }


    public void setItems(List<T> items) {
        updateItems(items);
    }

    public void setTypeface(Typeface typeface) {
        picker.setTypeface(typeface);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T content);
    }
}
