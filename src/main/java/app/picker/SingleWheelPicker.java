/*
 * Single-column picker on a WheelView, driven by an adapter that reads the items list live rather
 * than a precomputed list of names. The base constructor builds the dialog, then the list is
 * copied into items, and initViews wires the tip, the custom area and the wheel, which starts
 * non-cyclic at the first item. When the right button is pressed, onConfirm reports the wheel's
 * current item and its index to whichever listeners are registered. A separate item-selected
 * listener can follow the wheel as it moves.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.commonui.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.wheel3.OnItemSelectedListener2;
import app.wheel3.WheelAdapter2;

public class SingleWheelPicker<T> extends BasePicker {

    public OnContentPickListener<T> contentListener;
    public OnIndexPickListener indexListener;

    public List<T> items = new ArrayList<T>();

    public TextView tipView;

    public String tip;

    public WheelView wheelView;
    // 自定义布局
    public FrameLayout customLayout;

    public View.OnClickListener customClickListener;

    public WheelAdapter2<T> adapter;


    public SingleWheelPicker(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SingleWheelPicker(Context context, String title, List<T> tList) {
        this(context, title, "", true, tList);
    }


    public SingleWheelPicker(Context context, String title,
                             boolean canceledOnTouchOutside, List<T> tList) {
        this(context, title, "", canceledOnTouchOutside, tList);
    }

    public SingleWheelPicker(Context context, String title, String tip, boolean
            canceledOnTouchOutside, List<T> tList) {
        this(context, title, tip, canceledOnTouchOutside, tList, 0);
    }

    /**
     * A layout of 0 selects the dialog's default frame.
     */
    public SingleWheelPicker(Context context, String title, String tip, boolean
            canceledOnTouchOutside, List<T> tList, int layout) {
        super(context, title, canceledOnTouchOutside, layout);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        this.tip = tip;
        replaceItems(tList);
        initViews();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.public_layout_single_picker;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // With items emptied, the adapter reports zero items and getItem returns null.
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Clears before copying, so passing items itself would empty it. The elements are copied, so
     * later changes to the caller's list are not seen here.
     */
    public final void replaceItems(List<T> newList) {
        items.clear();
        items.addAll(newList);
    }

    public final void initViews() {
        tipView = dialog.findViewById(R.id.tv_choice_tip);


        if (TextUtils.isEmpty(tip)) {
            this.tipView.setVisibility(View.GONE);
        } else {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(tip);
        }

        wheelView = dialog.findViewById(R.id.wheel_view_single);
        customLayout = dialog.findViewById(R.id.fl_custom_layout);

        // The anonymous adapter reads this picker's items on every call, so it returns whatever
        // setItems last stored.
        adapter = new WheelAdapter2<T>() {
            @Override
            public T getItem(int index) {
                if (items == null || items.isEmpty()) {
                    return null;
                }
                // Out-of-range positions are clamped, so with three items -1 gives the first and 5
                // gives the last.
                if (index < 0) {
                    return items.get(0);
                }
                if (index >= items.size()) {
                    return items.get(items.size() - 1);
                }
                return items.get(index);

            }

            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public int indexOf(T item) {
                return items.indexOf(item);
            }
        };

        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        // Starts at position 0 whatever the list holds, and selectItem moves it later.
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions(true);
    }

    public void selectItem(int index) {
        // Ignores positions outside items, for example 3 on a three-item list.
        if (index < 0 || index >= items.size()) {
            return;
        }

        wheelView.setCurrentItem(index);
    }

    @Override
    public void onConfirm() {
        // An out-of-range position returns before either listener runs. When both listeners are
        // set, the content listener is called first.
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


    public void setLabel(String label) {
        // Null or empty text is ignored, so the label cannot be cleared here.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheelView.setLabel(label);
    }


    public void setCyclic(boolean cyclic) {
        wheelView.setCyclic(cyclic);
    }


    public void setOnContentPickListener(OnContentPickListener<T> listener) {
        contentListener = listener;
    }

    public void setOnIndexPickListener(OnIndexPickListener listener) {
        indexListener = listener;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener2 listener) {
        wheelView.setOnItemSelectedListener(listener);
    }

    /**
     * Only replaces items, and the adapter sees the new contents on its next call.
     */
    public void setItems(List<T> items) {
        replaceItems(items);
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

    public void setTypeface(Typeface font) {
        wheelView.setTypeface(font);
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        // Makes the custom area visible, so calling this is what reveals that area.
        customClickListener = listener;
        customLayout.setVisibility(View.VISIBLE);
        customLayout.setOnClickListener(listener);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T item);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int index);
    }
}
