/*
 * Shows a centred dialog with a title and a list of strings, built through a fluent builder. The
 * constructor copies the title, click listener, item list, start margin, outside-touch flag and
 * starting index out of the builder. initView then inflates the layout, registers one binder for
 * String rows, sizes the window and fills the list. The binder holds the live selection, and
 * getSelectedIndex falls back to the starting index until the binder reports one. Tapping the root
 * view dismisses the dialog, and dismissing clears the item list.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.utils.RouterHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CenterListDialog extends Dialog {
    public TextView titleView;
    public RecyclerView listView;
    public CenterListBinder binder;
    public MultiTypeAdapter adapter;

    public String title;
    public CenterListBinder.ItemClickListener listener;
    public List<String> items;
    public float marginStart;
    public boolean canceledOnTouchOutside;

    /**
     * Starting selection copied from the builder's curIndex, where -1 means none. It is not
     * updated afterwards.
     */
    public int selectedIndex = -1;

    public CenterListDialog(CenterListDialogBuilder builder) {
        super(CenterListDialogBuilder.getContext(builder), R.style.PickerDialog);
        title = CenterListDialogBuilder.getTitle(builder);
        listener = CenterListDialogBuilder.getListener(builder);
        items = CenterListDialogBuilder.getItems(builder);
        marginStart = CenterListDialogBuilder.getMarginStart(builder);
        canceledOnTouchOutside = CenterListDialogBuilder.isCanceledOnTouchOutside(builder);
        selectedIndex = CenterListDialogBuilder.getCurIndex(builder);
        initView(CenterListDialogBuilder.getContext(builder));
    }

    public int getSelectedIndex() {
        // The binder's position wins once it is anything other than -1; otherwise the starting
        // index is returned. For example, curIndex 2 with no binder selection gives 2.
        return binder.getSelectedPosition() == -1 ? selectedIndex : binder.getSelectedPosition();
    }

    /**
     * 平板取屏幕宽度的0.3，手机取屏幕宽度的0.9
     */
    public final int getDialogWidth() {
        // For example, a display 1080 pixels wide gives 324 on a tablet and 972 on a phone, with
        // the cast dropping any fraction.
        if (RouterHelper.isTablet()) {
            return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.3);
        } else {
            return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        }
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.center_list_dialog, null);
        // A tap that reaches the root view closes the dialog, whatever canceledOnTouchOutside is
        // set to.
        view.findViewById(R.id.fl_root).setOnClickListener(this::onRootClick);
        titleView = view.findViewById(R.id.tv_bottom_dialog_title);
        listView = view.findViewById(R.id.rv_item_content);
        adapter = new MultiTypeAdapter();
        binder = new CenterListBinder(listener, Gravity.CENTER, -1);
        // The binder is seeded with the starting index before the adapter is attached, so it holds
        // that index from the first bind.
        binder.setSelectedPosition(selectedIndex);
        adapter.register(String.class, binder);
        listView.setAdapter(adapter);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getDialogWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // bindData runs last, after the adapter has been created, registered and attached.
        bindData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This is the same list object the builder holds, so after dismiss the builder's list is
        // empty too. A later build() from that builder starts with no items.
        if (items != null) {
            items.clear();
        }
    }

    public final void onRootClick(View v) {
        dismiss();
    }

    public final void bindData() {
        titleView.setText(title);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Setters chain, and setData appends to the current list rather than replacing it, so two
     * calls show both lists. Outside-touch cancel defaults to off and curIndex defaults to -1.
     */
    public static final class CenterListDialogBuilder {
        public CenterListBinder.ItemClickListener listener;
        public Context context;
        public String title;
        public List<String> items = new ArrayList<String>();
        public float marginStart;
        public float marginEnd;
        public boolean canceledOnTouchOutside;
        public int curIndex = -1;

        public int pendingIndex;

        public CenterListDialogBuilder(Context context) {
            this.context = context;
        }

        public static Context getContext(CenterListDialogBuilder builder) {
            return builder.context;
        }

        public static String getTitle(CenterListDialogBuilder builder) {
            return builder.title;
        }

        public static CenterListBinder.ItemClickListener getListener(CenterListDialogBuilder builder) {
            return builder.listener;
        }

        public static List getItems(CenterListDialogBuilder builder) {
            return builder.items;
        }

        public static float getMarginStart(CenterListDialogBuilder builder) {
            return builder.marginStart;
        }

        public static boolean isCanceledOnTouchOutside(CenterListDialogBuilder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static int getCurIndex(CenterListDialogBuilder builder) {
            return builder.curIndex;
        }

        public CenterListDialogBuilder setData(final List<String> itemList, final CenterListBinder.ItemClickListener clickListener) {
            // addAll copies the elements into the builder's own list, so later changes to the
            // caller's list do not reach it. A null list throws NullPointerException.
            this.items.addAll(itemList);
            this.listener = clickListener;
            return this;
        }

        public CenterListDialog build() {
            return new CenterListDialog(this);
        }

        public CenterListDialogBuilder setCurIndex(int curIndex) {
            this.curIndex = curIndex;
            return this;
        }

        public CenterListDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CenterListDialogBuilder setMarginEnd(float marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }

        public CenterListDialogBuilder setMarginStart(float marginStart) {
            this.marginStart = marginStart;
            return this;
        }

        public CenterListDialogBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }
    }
}
