/*
 * Shows a wheel for choosing one entry from a list, inside the dialog built by PickerDialog. The
 * constructor copies the caller's entries into mTList. An adapter over that list feeds the wheel,
 * which starts at index 0 and does not wrap around. On confirm, the wheel's current index is
 * checked against mTList and passed to whichever of the content and index listeners are set.
 * Dismissing empties mTList, so entries must be supplied again through setTList before the wheel
 * has anything to show.
 */
package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.views.wheel.WheelAdapter;
import com.drabevan.rm.ui.common.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本的列表选项选择Dialog
 */
public class SinglePickerDialog<T> extends PickerDialog {

    private WheelView mWheelView;
    private WheelAdapter<T> mTWheelAdapter;
    private OnContentPickListener<T> onContentPickListener;
    private OnIndexPickListener onIndexPickListener;

    /**
     * Owned by this dialog: the caller's lists are copied in and never kept, so later changes to
     * them are not seen.
     */
    private List<T> mTList = new ArrayList<>();

    private FrameLayout mFlCustomLayout;

    public SinglePickerDialog(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SinglePickerDialog(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }

    public SinglePickerDialog(Context context, String title, boolean isButtonVisible, List<T> tList) {
        this(context, title, isButtonVisible, tList, 0);
    }

    public SinglePickerDialog(Context context, String title, boolean isButtonVisible, List<T> tList, int orientation) {
        super(context, title, isButtonVisible, orientation);
        // A null list is rejected before any view work; an empty list is accepted and gives an
        // empty wheel.
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        initData(tList);
        initView();
    }

    private void initData(List<T> tList) {
        mTList.clear();
        mTList.addAll(tList);
    }

    private void initView() {
        // mDialog comes from the base class, and the layout named by centerViewResId must contain
        // both of these ids.
        mWheelView = (WheelView) mDialog.findViewById(R.id.wheel_view_single);
        mFlCustomLayout = (FrameLayout) mDialog.findViewById(R.id.fl_custom_layout);
        mTWheelAdapter = new WheelAdapter<T>() {
            @Override
            public T getItem(int index) {
                // Out-of-range indexes are clamped instead of throwing. With three entries, -1
                // gives entry 0 and 5 gives entry 2. An empty list gives null.
                if (mTList == null || mTList.isEmpty()) {
                    return null;
                }
                if (index < 0) {
                    return mTList.get(0);
                }
                if (index >= mTList.size()) {
                    return mTList.get(mTList.size() - 1);
                }
                return mTList.get(index);
            }

            @Override
            public int getItemsCount() {
                return mTList.size();
            }

            @Override
            public int indexOf(T object) {
                return mTList.indexOf(object);
            }
        };
        mWheelView.setAdapter(mTWheelAdapter);
        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(0);
        mWheelView.setIsOptions(true);
    }

    public void setOnContentPickListener(OnContentPickListener<T> onContentPickListener) {
        this.onContentPickListener = onContentPickListener;
    }

    public void setOnIndexPickListener(OnIndexPickListener onIndexPickListener) {
        this.onIndexPickListener = onIndexPickListener;
    }

    /**
     * 设置选择的index
     *
     * @param currentIndex 需要设置的index
     */
    public void setCurrentItem(int currentIndex) {
        // An index outside the list is ignored, and the current selection stays as it was.
        if (currentIndex < 0 || currentIndex >= mTList.size()) {
            return;
        }
        mWheelView.setCurrentItem(currentIndex);
    }

    /**
     * 设置标签
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        mWheelView.setLabel(label);
    }

    @Override
    public int centerViewResId() {
        return R.layout.lumi_rm_dialog_layout_single_picker;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss, so from then on the adapter reports zero entries.
        if (mTList != null) {
            mTList.clear();
        }
    }

    @Override
    public void onConfirm() {
        if (onContentPickListener != null) {
            int currentItem = mWheelView.getCurrentItem();
            // An index outside mTList returns at once, which also skips the index listener. When
            // both listeners are set, the content listener runs first.
            if (currentItem < 0 || currentItem > mTList.size() - 1) {
                return;
            }
            onContentPickListener.onContentPick(mTList.get(currentItem));
        }
        if (onIndexPickListener != null) {
            int currIndex = mWheelView.getCurrentItem();
            if (currIndex < 0 || currIndex > mTList.size() - 1) {
                return;
            }
            onIndexPickListener.onIndexPick(currIndex);
        }
    }

    /**
     * 设置数据列表
     */
    public void setTList(List<T> tList) {
        // Refills the same list object the adapter reads, so the adapter needs no replacing.
        initData(tList);
    }

    public void setWheelTypeface(Typeface typeface) {
        mWheelView.setTypeface(typeface);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T content);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }

    private View.OnClickListener mCustomClickListener;

    /**
     * The custom area stays hidden until this is called; calling it shows the area and routes its
     * clicks to the given listener.
     */
    public void setmCustomClickListener(View.OnClickListener mCustomClickListener) {
        this.mCustomClickListener = mCustomClickListener;

        mFlCustomLayout.setVisibility(View.VISIBLE);
        mFlCustomLayout.setOnClickListener(mCustomClickListener);
    }
}
