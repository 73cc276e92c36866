/*
 * Shows a list of labelled rows in a full-screen dialog window anchored to the bottom, either as
 * icon-plus-text rows or as centred text rows. The caller fills the actions list, directly or
 * through ActionItemsBuilder, before the view is created, because onCreateView is the only place
 * rows are built from it. A row click hands this dialog and the row's index to the
 * DialogInterface.OnClickListener without closing the dialog. A click on the root view closes it,
 * and onDismiss then empties the action list.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义底部操作项弹窗
 */
public class ActionItemsDialog extends DialogFragment implements DialogInterface {

    /**
     * These are the only two values initView builds rows for; any other viewType leaves the action
     * container empty, and layoutContainer is then centred.
     */
    public final static int TYPE_CENTER_TEXT = 100;
    public final static int TYPE_ICON = 101;


    /**
     * Each pair holds a drawable resource id, which only icon style reads, and a label; a pair's
     * index here is the position passed to onClickListener.
     */
    public List<Pair<Integer, String>> actions = new ArrayList<>();
    public OnClickListener onClickListener;
    public String title;
    /**
     * Index of the row whose label is drawn in colorPrimary; the default of -1 matches no index,
     * so every label uses color_333333.
     */
    public int defaultCheckPosition = -1;
    public int viewType = TYPE_ICON;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(R.style.CommonUIDialog, R.style.CommonUIDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stretching the window to MATCH_PARENT in both directions lets the inflated layout fill
        // the screen, while the BOTTOM gravity anchors the window to the lower edge.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_action_items_layout, container, false);
        FrameLayout rootView = view.findViewById(R.id.root_view);
        // Rows have their own click listeners and consume their clicks, so only clicks that reach
        // the root view itself dismiss the dialog.
        rootView.setOnClickListener(this::dismiss);

        LinearLayout layoutContainer = view.findViewById(R.id.layout_container);

        // Icon rows are left-aligned; every other viewType centres the container's content.
        layoutContainer.setGravity(viewType == TYPE_ICON ? Gravity.LEFT : Gravity.CENTER);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once cleared, the same instance shows no rows if it is shown again, unless actions are
        // added again; a builder's list is not affected, because addActionAll copied its elements.
        if (actions != null) {
            actions.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        // A null or empty title hides both the title text and the horizontal_line view.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            rootView.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        LinearLayout layoutContainer = rootView.findViewById(R.id.ll_action_container);
        switch (viewType) {
            case TYPE_ICON:
                this.buildIconView(layoutContainer);
                break;
            case TYPE_CENTER_TEXT:
                this.buildCenterTextView(layoutContainer);
                break;
        }
    }

    /**
     * Appends without checking for duplicates; it only affects the display if called before
     * onCreateView runs.
     */
    public void addAction(int actionIconID, String actionName) {
        Pair<Integer, String> pair = new Pair<>(actionIconID, actionName);
        actions.add(pair);
    }

    /**
     * Replaces the current rows instead of appending, and copies the elements into this dialog's
     * own list, so the caller may clear or reuse its list afterwards.
     */
    public void addActionAll(List<Pair<Integer, String>> actionList) {
        actions.clear();
        actions.addAll(actionList);
    }

    /**
     * 居中文字model
     */
    public final void buildCenterTextView(LinearLayout actionContainer) {
        // Rows are inflated against the container with attachToRoot false, so they receive the
        // container's layout params but are only added by addView; the icon id of each pair is
        // ignored in this style.
        for (int i = 0; i < actions.size(); i++) {
            View actionItem = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_item_layout_center, actionContainer, false);

            Pair<Integer, String> pair = actions.get(i);
            TextView tvActionName = actionItem.findViewById(R.id.tv_action_name);

            // For example, with four rows and defaultCheckPosition 2, only the third label is
            // coloured colorPrimary.
            tvActionName.setTextColor(getResources().getColor(i == defaultCheckPosition ? R.color.colorPrimary : R.color.color_333333));
            tvActionName.setText(pair.second);

            // The index is stored as a tag so that the click handler reads the position from the
            // clicked view; closing the dialog on selection is left to the listener.
            actionItem.setTag(i);
            actionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(ActionItemsDialog.this, (int) v.getTag());
                    }
                }
            });

            //重新调整高度
            ViewGroup.LayoutParams layoutParams = actionItem.getLayoutParams();
            // Inflating against the container makes getLayoutParams non-null here; width and
            // height are overwritten before addView so each row gets the fixed px60 height, with
            // getDimension's float value truncated by the cast.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) actionContainer.getResources().getDimension(R.dimen.px60);
            actionContainer.addView(actionItem);
        }
    }

    /**
     * 带icon样式
     */
    public final void buildIconView(LinearLayout actionContainer) {
        for (int i = 0; i < actions.size(); i++) {
            View actionItem = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_item_layout, actionContainer, false);

            Pair<Integer, String> pair = actions.get(i);
            ImageView ivLeft = actionItem.findViewById(R.id.iv_left);

            // The first value of every pair is passed as a drawable resource id.
            ivLeft.setImageResource(pair.first);

            TextView tvActionName = actionItem.findViewById(R.id.tv_action_name);

            tvActionName.setTextColor(getResources().getColor(i == defaultCheckPosition ? R.color.colorPrimary : R.color.color_333333));
            tvActionName.setText(pair.second);

            // As in the centred style, the tag carries the index that the listener receives.
            actionItem.setTag(i);
            actionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(ActionItemsDialog.this, (int) v.getTag());
                    }
                }
            });
            actionContainer.addView(actionItem);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Takes a View so that it can serve as the root view's click listener through a method
     * reference.
     */
    public final void dismiss(View view) {
        dismiss();
    }

    @Override
    public void cancel() {
        // Cancelling goes through dismiss, so the same clean-up in onDismiss runs for both.
        dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultCheckPosition(int defaultCheckPosition) {
        this.defaultCheckPosition = defaultCheckPosition;
    }

    public int getDefaultCheckPosition() {
        return defaultCheckPosition;
    }

    /**
     * Read only when the view is created, so changing it while the dialog is showing does not
     * rebuild the rows.
     */
    public void setViewType(int mViewType) {
        this.viewType = mViewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Collects the same settings as the dialog, then build copies them into a new instance.
     */
    public static class ActionItemsBuilder {
        public List<Pair<Integer, String>> actions = new ArrayList<>();
        public OnClickListener onClickListener;
        public String title;
        public int defaultCheckPosition = -1;
        public int viewType = TYPE_ICON;

        public ActionItemsBuilder addItem(int actionIconID, String actionName) {
            actions.add(new Pair<>(actionIconID, actionName));
            return this;
        }

        /**
         * Stores -1 as the icon id; buildCenterTextView never reads the id.
         */
        public ActionItemsBuilder addItemWithoutIcon(String actionName) {
            addItem(-1, actionName);
            return this;
        }

        public ActionItemsBuilder setOnItemClickListener(OnClickListener onItemClickListener) {
            this.onClickListener = onItemClickListener;
            return this;
        }


        /**
         * The rows are copied into the dialog before the builder's list is cleared, so the builder
         * can be reused without carrying rows over, while the title, listener, check position and
         * view type stay as they were.
         */
        public ActionItemsDialog build() {
            ActionItemsDialog actionItemsDialog = new ActionItemsDialog();
            actionItemsDialog.setTitle(title);
            actionItemsDialog.addActionAll(actions);
            actionItemsDialog.setOnClickListener(onClickListener);
            actionItemsDialog.setDefaultCheckPosition(defaultCheckPosition);
            actionItemsDialog.setViewType(viewType);
            actions.clear();
            return actionItemsDialog;
        }

        public ActionItemsBuilder setDefaultCheckPosition(int defaultCheckPosition) {
            this.defaultCheckPosition = defaultCheckPosition;
            return this;
        }

        public ActionItemsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionItemsBuilder setViewType(int mViewType) {
            this.viewType = mViewType;
            return this;
        }

    }
}
