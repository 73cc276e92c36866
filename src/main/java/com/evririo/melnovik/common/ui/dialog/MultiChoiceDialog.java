/*
 * Shows a bottom-anchored list of Choice rows that the user can toggle on and off, with title,
 * subtitle, cancel and confirm buttons. The Builder collects options, and the constructor copies
 * them and builds everything in initView. That method fills a MultiTypeAdapter with either the
 * choices or a single EmptyState placeholder. Tapping a row flips the select flag on that Choice
 * object itself, inside the list passed to setChoices. After each flip the dialog re-checks an
 * optional selection limit, updates the confirm button's enabled state and dim level, and rebinds
 * every row. Callers read the outcome through getChoices or getSelectedChoice, usually from the
 * confirm listener.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ImageViewUtils;
import com.evririo.melnovik.common.ui.adapter.NoDataBinder;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui.emptystate.EmptyState;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

public class MultiChoiceDialog extends Dialog {

    /**
     * Sentinel meaning there is no cap on selections. Any other selectLimit value is compared
     * against the current selected count.
     */
    private static final int NO_LIMIT = -1;

    /**
     * Fluent builder. Defaults are bottom gravity, the list_multi_select icon for selected rows
     * and 0 for unselected ones, no select limit, and an empty choice list.
     */
    public static final class Builder {
        private int gravity;
        private List<Choice> choices = new ArrayList<>();
        private int selectedIconId = R.mipmap.list_multi_select;
        private int unselectedIconId = 0;
        private View.OnClickListener confirmClick;
        private String confirmText;
        private View.OnClickListener cancelClick;
        private String cancelText;
        private String subtitle = "";
        private String title;
        private Context context;
        private boolean showEmptyView = false;
        private String emptyText;
        private boolean canEmpty;
        private int selectLimit = NO_LIMIT;
        private OnSelectLimitListener selectLimitListener;

        public Builder(Context context) {
            this.context = context;
            // set default

            this.gravity = Gravity.BOTTOM;

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Set a limit for how many choices user can select. Provide a callback for you to handle the max-reached event
         */
        @NotNull
        public Builder setSelectLimit(int max, OnSelectLimitListener listener) {
            // With max 2, a tap on a third unselected row calls listener.onSelectLimitReached
            // instead of selecting it. Deselecting stays allowed.
            selectLimitListener = listener;
            selectLimit = max;
            return this;
        }

        public Builder setCancelButton(String cancelText, View.OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelClick = listener;
            return this;
        }

        public Builder setConfirmButton(String confirmText, View.OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmClick = listener;
            return this;
        }

        /**
         * Builds the dialog and its views immediately, so builder changes after this call have no
         * effect.
         */
        public MultiChoiceDialog create() {
            MultiChoiceDialog singleChoiceDialog = new MultiChoiceDialog(context, this);
            return singleChoiceDialog;
        }

        @NotNull
        public Builder setCanEmpty(boolean canEmpty) {
            this.canEmpty = canEmpty;
            return this;
        }


        /**
         * Null is ignored, so the dialog's choices field is never null. The list is kept by
         * reference, and row taps change the select flag of the Choice objects in it.
         */
        public Builder setChoices(List<Choice> choices) {
            if (choices != null) {
                this.choices = choices;
            }
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setIcons(int selectedIconId, int unselectedId) {
            this.selectedIconId = selectedIconId;
            this.unselectedIconId = unselectedId;
            return this;
        }

        @NotNull
        public Builder setShowEmptyView(boolean showEmptyView) {
            this.showEmptyView = showEmptyView;
            return this;
        }

        @NotNull
        public Builder setEmptyText(@NotNull String emptyText) {
            // Also turns on showEmptyView, so calling this alone is enough to get the placeholder
            // for an empty list.
            this.showEmptyView = true;
            this.emptyText = emptyText;
            return this;
        }
    }

    /**
     * Called instead of selecting a row when the limit is already reached.
     */
    public interface OnSelectLimitListener {
        void onSelectLimitReached();
    }

    private TextView titleView;
    private TextView subtitleView;
    private TextView cancelView;
    private TextView confirmView;
    private RecyclerView recyclerView;
    private List<Choice> choices;
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    private int selectedIconId;
    private int unselectedIconId;
    private View.OnClickListener cancelClick;
    private View.OnClickListener confirmClick;
    private int gravity;
    /**
     * Most recent choice that was switched on. It is not cleared when that choice is later
     * switched off.
     */
    private Choice selectedChoice;
    private int selectLimit = NO_LIMIT;
    private OnSelectLimitListener selectLimitListener;

    private String title;
    private String subtitle;
    private String cancelText;
    private String confirmText;
    private String emptyText = "";
    private boolean showEmptyView = false;
    private boolean canEmpty = false;
    /**
     * Set only by updateConfirmState. While false, onConfirmClick ignores taps, and the button is
     * drawn at 0.3 alpha.
     */
    private boolean confirmEnabled = false;


    /**
     * Copies the builder values and then builds the view. setChoices guarantees choices is
     * non-null, which initView and updateConfirmState depend on.
     */
    public MultiChoiceDialog(Context context, Builder builder) {
        super(context, R.style.PickerDialog);
        title = builder.title;
        subtitle = builder.subtitle;
        cancelText = builder.cancelText;
        confirmText = builder.confirmText;
        selectedIconId = builder.selectedIconId;
        unselectedIconId = builder.unselectedIconId;
        choices = builder.choices;
        cancelClick = builder.cancelClick;
        confirmClick = builder.confirmClick;
        gravity = builder.gravity;
        selectLimit = builder.selectLimit;
        selectLimitListener = builder.selectLimitListener;
        emptyText = builder.emptyText;
        showEmptyView = builder.showEmptyView;
        canEmpty = builder.canEmpty;
        initView(context);
    }

    /**
     * Counts the rows whose select flag is on by scanning the whole list. It runs on every tap and
     * every confirm-state update.
     */
    private static int countSelected(List<Choice> choices) {
        int count = 0;
        if (choices == null) {
            return 0;
        }
        for (Choice choice : choices) {
            if (Choice.isSelected(choice)) {
                count++;
            }
        }
        return count;
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_multi_choice_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        subtitleView = contentView.findViewById(R.id.tv_subtitle);
        cancelView = contentView.findViewById(R.id.btn_cancel);
        confirmView = contentView.findViewById(R.id.btn_confirm);
        recyclerView = contentView.findViewById(R.id.list);

        titleView.setText(title);
        subtitleView.setText(subtitle);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        // A caller-supplied cancel listener replaces the default dismiss, so it must close the
        // dialog itself if needed.
        cancelView.setOnClickListener(cancelClick == null ? this::onCancelClick : cancelClick);
        // Without a confirm listener, the button gets no click handler at all. With one, taps are
        // routed through onConfirmClick so the enabled check runs first.
        confirmView.setOnClickListener(confirmClick != null ? this::onConfirmClick : null);

        adapter = new MultiTypeAdapter();

        items.clear();
        // The placeholder is shown only when showEmptyView is on and the list is empty. An empty
        // list without that flag just shows no rows.
        if (showEmptyView && choices.isEmpty()) {
            items.add(new EmptyState(emptyText, null));
        } else {
            items.addAll(choices);
        }

        // Must run after confirmView is assigned, so the button starts dimmed or lit according to
        // the initial select flags.
        updateConfirmState();
        adapter.register(EmptyState.class, new NoDataBinder());
        // Each Choice row reports taps to onChoiceClick. The binder also receives the selected and
        // unselected icon ids used for the check mark.
        adapter.register(Choice.class, new ChoiceAdapter(selectedIconId, unselectedIconId, this::onChoiceClick));
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);
        setContentView(contentView);
        Window window = getWindow();
        // Window attributes are set after setContentView: full width, content height, and the
        // builder's gravity (bottom by default).
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);

        adapter.notifyDataSetChanged();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The dialog is not dismissed here; the confirm listener decides when to close it.
        if (confirmEnabled) {
            confirmClick.onClick(v);
        }
    }

    /**
     * May be null if nothing was ever switched on. It can also point to a choice that is currently
     * deselected.
     */
    public Choice getSelectedChoice() {
        return selectedChoice;
    }

    /**
     * Returns the same list the caller supplied, with the current select flags, so the full
     * selection is read from here.
     */
    public List<Choice> getChoices() {
        return choices;
    }

    private void onChoiceClick(View view) {
        // Rows are recycled, so bind stores the current Choice in the view tag. Taps on a row
        // without a Choice tag are ignored.
        if (!(view.getTag() instanceof Choice)) {
            return;
        }
        Choice clicked = (Choice) view.getTag();
        // The limit blocks only adding a selection. Example: limit 2 with two rows selected.
        // Tapping a third unselected row triggers the listener and returns. Tapping one of the two
        // selected rows passes this check and deselects it.
        if (selectLimit != NO_LIMIT && countSelected(choices) >= selectLimit && !Choice.isSelected(clicked)) {
            selectLimitListener.onSelectLimitReached();
            return;
        }

        // Flips the flag in place on the shared Choice object.
        Choice.setSelected(clicked, !Choice.isSelected(clicked));
        if (Choice.isSelected(clicked)) {
            this.selectedChoice = clicked;
        }


        updateConfirmState();

        // Rebinds every row so each check icon matches its choice's current select flag.
        adapter.notifyDataSetChanged();
    }

    private void updateConfirmState() {
        // An empty list always disables confirm. Otherwise confirm is disabled only when nothing
        // is selected and canEmpty is false. Example: three rows, none selected, canEmpty true
        // gives an enabled confirm at full alpha.
        if (choices.size() == 0) {
            confirmEnabled = false;
            confirmView.setAlpha(0.3f);
        } else {
            if (countSelected(choices) == 0 && !canEmpty) {
                confirmEnabled = false;
                confirmView.setAlpha(0.3f);
            } else {
                confirmEnabled = true;
                confirmView.setAlpha(1f);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * One list row. select is the only field the dialog changes; the other fields are display
     * data, plus an opaque data object for the caller.
     */
    public static class Choice {

        private boolean select;
        private String title;
        private String value;
        private String icon;
        private boolean deviceIcon;
        private String subTitle;
        private String subTitleSuffix;
        private Object data;

        public Choice(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public Choice(String title, String value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.select = selected;
        }

        public Choice(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.select = selected;
        }

        public void setDeviceIcon(boolean deviceIcon) {
            this.deviceIcon = deviceIcon;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public boolean isSelected() {
            return select;
        }

        public void setSelected(boolean selected) {
            this.select = selected;
        }

        public static boolean isSelected(Choice choice) {
            return choice.isSelected();
        }

        /**
         * Returns the value it was given, not the previous state.
         */
        public static boolean setSelected(Choice choice, boolean selected) {
            choice.setSelected(selected);
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public Object getData() {
            return data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitleSuffix() {
            return subTitleSuffix;
        }

        public void setSubTitleSuffix(String subTitleSuffix) {
            this.subTitleSuffix = subTitleSuffix;
        }

        public static String getIconUrl(Choice choice) {
            return choice.getIcon();
        }

        public boolean isDeviceIcon() {
            return deviceIcon;
        }

        public static boolean isDeviceIcon(Choice choice) {
            return choice.isDeviceIcon();
        }

        public static String getTitle(Choice choice) {
            return choice.getTitle();
        }

        public static String getSubTitle(Choice choice) {
            return choice.getSubTitle();
        }

        public static String getSubTitleSuffix(Choice choice) {
            return choice.getSubTitleSuffix();
        }
    }

    /**
     * Binds Choice rows for the MultiTypeAdapter. One click listener is shared by every row, and
     * the row's tag tells which choice was tapped.
     */
    static class ChoiceAdapter extends ItemViewBinder<Choice, ChoiceAdapter.ViewHolder> {

        private int selectedIconId;
        private int unselectedIconId;
        private View.OnClickListener onItemClickListener;

        public ChoiceAdapter(int selectedIconId, int unselectedId, View.OnClickListener onClickListener) {
            this.selectedIconId = selectedIconId;
            this.unselectedIconId = unselectedId;
            this.onItemClickListener = onClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.layout_single_choice_item, parent, false);
            // The listener is attached once when the holder is created and is not replaced when
            // the row is rebound.
            root.setOnClickListener(this.onItemClickListener);
            return new ViewHolder(root);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private TextView subTitleView;
            private ImageView checkIcon;
            private View dividerView;
            private ImageView iconView;
            private TextView subTitleSuffixView;
            private Group subDividerGroup;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                checkIcon = itemView.findViewById(R.id.iv_right);

                // Forces the check icon to a px26 square, whatever size the shared item layout
                // declares.
                checkIcon.getLayoutParams().width = checkIcon.getResources().getDimensionPixelSize(R.dimen.px26);
                checkIcon.getLayoutParams().height = checkIcon.getResources().getDimensionPixelSize(R.dimen.px26);

                subTitleView = itemView.findViewById(R.id.tv_sub_title);
                //resize
                subTitleView.setTextSize(12);
                // The subtitle is restyled here to 12sp grey text, overriding the item layout.
                subTitleView.setTextColor(subTitleView.getResources().getColor(R.color.color_666666));

                dividerView = itemView.findViewById(R.id.iv_divide_line);
                dividerView.setVisibility(View.VISIBLE);
                iconView = itemView.findViewById(R.id.iv_icon);
                subTitleSuffixView = itemView.findViewById(R.id.tv_sub_title_suffix);
                subDividerGroup = itemView.findViewById(R.id.group_sub_divider);
            }

            void bind(Choice item) {

                // Must be set on every bind, because recycled holders otherwise keep the previous
                // row's Choice and a tap would toggle the wrong item.
                itemView.setTag(item);

                iconView.setVisibility(TextUtils.isEmpty(Choice.getIconUrl(item)) ? View.GONE : View.VISIBLE);

                //FIXME: refactor the set image
                if (TextUtils.isEmpty(Choice.getIconUrl(item))) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    // Device icons load through DeviceIconHelper; other icon URLs load through
                    // ImageViewUtils.
                    if (Choice.isDeviceIcon(item)) {
                        //not set default icon
                        DeviceIconHelper.loadIconDefault(iconView, Choice.getIconUrl(item), -1);
                    } else {
                        ImageViewUtils.setIconImage(iconView, Choice.getIconUrl(item));
                    }
                }
                titleView.setText(Choice.getTitle(item));

                if (TextUtils.isEmpty(Choice.getSubTitle(item))) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(Choice.getSubTitle(item));
                    subTitleView.setVisibility(View.VISIBLE);
                }


                // The group shows or hides the suffix text and its divider together, only when a
                // suffix is present.
                if (TextUtils.isEmpty(Choice.getSubTitleSuffix(item))) {
                    subDividerGroup.setVisibility(View.GONE);
                } else {
                    subDividerGroup.setVisibility(View.VISIBLE);
                    subTitleSuffixView.setText(Choice.getSubTitleSuffix(item));
                }

                // The check mark loads through Glide from a drawable resource id, picked by the
                // item's select flag on each bind.
                Glide.with(checkIcon.getContext())
                        .load(Choice.isSelected(item) ? selectedIconId :
                                unselectedIconId)
                        .into(checkIcon);

            }
        }

    }

}
