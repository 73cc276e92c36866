/*
 * Shows a dialog that lists selectable choices in a RecyclerView driven by a MultiTypeAdapter,
 * optionally with a caller-supplied header row first and an empty-state row in place of the
 * choices. Builder collects the settings; build() hands them to the constructor, which copies them
 * and runs initView to inflate the layout, wire the buttons, fill the adapter items and size the
 * window. Choice objects are shared by the caller's list, the adapter items and the view holders,
 * so ticking a row changes the Choice in place before the listeners are told its index in the
 * choices list. Reset clears every selection, informs the reset listener, then refresh redraws the
 * rows and asks that listener whether the reset button should be enabled.
 */
package com.drabevan.module.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.EmptyStateInfo;
import com.drabevan.module.camera.ui.adapter.NoDataBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 多选对话框
 */
public class MultiChoiceDialog extends Dialog {

    /**
     * Created in initView; refresh checks it for null before notifying.
     */
    public MultiTypeAdapter adapter;
    public Button cancelButton;
    /**
     * Receives the index within choices, not the adapter position, which a header row would shift
     * by one.
     */
    public OnChoiceSelectedListener selectedListener;
    public OnChoiceNavClickListener navClickListener;
    public Button confirmButton;
    public int gravity;
    /**
     * Holds the same list reference the Builder had, so flags changed here are visible to the
     * caller; null is replaced with an empty list in initView.
     */
    public List<Choice> choices;
    public RecyclerView choiceList;
    public int height;
    public int width;
    public TextView titleView;
    public TextView resetView;
    public String title;
    public View.OnClickListener cancelListener;
    public OnResetListener resetListener;
    public View.OnClickListener confirmListener;
    /**
     * Set in initView to the index of the last choice flagged selected, or left at -1 when none
     * is; for flags [false, true, true] it becomes 2.
     */
    public int lastSelectedIndex = -1;
    /**
     * Copied from Builder.emptyTextEnabled, which only setEmptyText turns on.
     */
    public boolean showEmptyState = false;
    public String emptyText = "";
    /**
     * Backing list of the adapter: an optional HeaderItem first, then either one EmptyStateInfo or
     * every Choice.
     */
    public Items items = new Items();

    /**
     * When non-null it is wrapped in a HeaderItem and shown as the first row.
     */
    public View headerView = null;


    /**
     * The marker argument is ignored; Builder.build passes null here.
     */
    public MultiChoiceDialog(Context context, Builder builder, ConstructorMarker marker) {
        this(context, builder);
    }

    /**
     * Copies every Builder setting and then builds the whole view tree, so Builder changes made
     * after build() have no effect except through the shared choices list.
     */
    public MultiChoiceDialog(Context context, Builder builder) {
        super(context, R.style.lm_camera_PickerDialog);
        this.title = Builder.getTitle(builder);
        this.choices = Builder.getChoices(builder);
        this.selectedListener = Builder.getSelectedListener(builder);
        this.navClickListener = Builder.getNavClickListener(builder);
        this.cancelListener = Builder.getCancelListener(builder);
        this.confirmListener = Builder.getConfirmListener(builder);
        this.resetListener = Builder.getResetListener(builder);
        this.gravity = Builder.getGravity(builder);
        this.height = Builder.getHeight(builder);
        this.width = Builder.getWidth(builder);

        this.showEmptyState = Builder.isEmptyTextEnabled(builder);
        this.emptyText = Builder.getEmptyText(builder);
        this.headerView = Builder.getHeaderView(builder);

        initView(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Inflates the layout, finds the title, reset, cancel, confirm and list views, fills the
     * adapter items, then applies the builder's width, height and gravity to the window;
     * setContentView runs before the window attributes are changed.
     */
    public final void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lm_camera_bottom_multi_check_with_enable_item_dialog, null);
        titleView = view.findViewById(R.id.tv_title);
        // When the layout has no tv_title, the toolbar's first child is taken as the title view
        // after setTitle, then restyled to normal weight and a pixel size from px18.
        if (titleView == null){
            Toolbar toolbar = view.findViewById(R.id.m_toolbar);
            toolbar.setTitleTextColor(context.getResources().getColor(R.color.lm_camera_black));
            toolbar.setTitle(title);
            titleView = (TextView) toolbar.getChildAt(0);
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px18));
        }else {
            titleView.setText(title);
        }
        resetView = view.findViewById(R.id.tv_title_right);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirm);
        choiceList = view.findViewById(R.id.list);

        resetView.setOnClickListener(v -> onResetClicked(v));
        titleView.setText(title);

        // A null list from Builder.setChoices(null) becomes empty so the loop, isEmpty and addAll
        // below work.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        // A later selected choice overwrites an earlier one, so the index of the last selected
        // choice wins.
        for (int i = 0; i < choices.size(); i++){
            if (Choice.isSelected(choices.get(i))){
                lastSelectedIndex = i;
            }
        }

        confirmButton.setOnClickListener(view1 -> onConfirmClicked(view1));
        cancelButton.setOnClickListener(view1 -> onCancelClicked(view1));

        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        // Cleared after setItems so the adapter's list starts empty before the header and rows are
        // added.
        items.clear();
        adapter.register(HeaderItem.class, new HeaderViewBinder());

        // With a header present, adapter positions are one ahead of choices indices, which is why
        // the click handlers look the index up with indexOf.
        if (headerView != null) {
            items.add(new HeaderItem(headerView));
        }
        // The empty row appears only when setEmptyText was called and there are no choices;
        // otherwise an empty choices list simply yields no rows.
        if (showEmptyState && choices.isEmpty()) {
            items.add(new EmptyStateInfo(emptyText, null));
        } else {
            items.addAll(choices);
        }
        adapter.register(EmptyStateInfo.class, new NoDataBinder());
        // Both lambdas capture the context so the click handlers can show toasts for disabled
        // choices.
        adapter.register(Choice.class, new ChoiceViewBinder(view1 -> onItemClicked(context,view1), view1 -> onItemNavClicked(context, view1)));

        choiceList.setLayoutManager(new LinearLayoutManager(context));
        choiceList.setAdapter(adapter);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Defaults from the Builder are MATCH_PARENT width, WRAP_CONTENT height and bottom
        // gravity.
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
        // Sets the reset button's initial enabled state from the reset listener.
        updateResetButton();
    }

    /**
     * Clears every selection before calling the listener, so the listener sees the cleared state;
     * refresh then redraws the checkboxes and re-evaluates the reset button.
     */
    public final void onResetClicked(View resetView) {
        for (Choice choice : choices){
            Choice.setSelected(choice, false);
        }

        if (resetListener != null) {
            resetListener.onResetClick(MultiChoiceDialog.this);
        }
        refresh();
    }

    /**
     * Only forwards the click; the dialog is not dismissed here, so the listener must do that if
     * wanted.
     */
    public final void onConfirmClicked(View confirmButton) {
        if (confirmListener != null) {
            confirmListener.onClick(confirmButton);
        }
    }

    public final void onCancelClicked(View cancelButton) {
        if (cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }
    }

    /**
     * The view is the row's itemView whose tag bind() set to its Choice; by the time this runs the
     * holder has already updated that Choice's selected flag. Choice does not override equals, so
     * indexOf matches the same instance, and a miss returns quietly.
     */
    public final void onItemClicked(Context context, View view) {
        Choice choice = (Choice) view.getTag();
        int index = choices.indexOf(choice);
        if (index < 0) {
            return;
        }
        if (choice.isEnabled()) {
            if (selectedListener != null) {
                selectedListener.onChoiceSelected(index, choices.get(index));
            }
        }else {
            // The toast is skipped when the disabled choice has a null or empty hint.
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))){
                Toast.makeText(context, Choice.getDisableToastText(choice), Toast.LENGTH_LONG).show();
            }
        }

        // Re-evaluated after every row click because the selection just changed.
        updateResetButton();
    }

    /**
     * Same lookup and disabled handling as onItemClicked, but the reset button is left as is since
     * no selection changed.
     */
    public final void onItemNavClicked(Context context, View view) {
        Choice choice = (Choice) view.getTag();
        int index = choices.indexOf(choice);
        if (index < 0) {
            return;
        }
        if (choice.isEnabled()) {
            if (navClickListener != null) {
                navClickListener.onChoiceNavClick(index, choices.get(index));
            }
        }else {
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))){
                Toast.makeText(context, Choice.getDisableToastText(choice), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rebinds every row from the current Choice fields; items is not rebuilt, so choices added to
     * or removed from the list after initView do not appear.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateResetButton();
    }

    /**
     * The reset button stays disabled unless a reset listener exists and returns true.
     */
    public final void updateResetButton() {
        boolean enable = false;
        if (resetListener != null) {
            enable = resetListener.isResetBtnEnable(MultiChoiceDialog.this);
        }

        resetView.setEnabled(enable);
    }

    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int index, MultiChoiceDialog.Choice choice);
    }

    public interface OnChoiceNavClickListener {
        void onChoiceNavClick(int index, MultiChoiceDialog.Choice choice);
    }

    /**
     * isResetBtnEnable is asked after initView, after each row click and on every refresh;
     * onResetClick runs after all selections are cleared.
     */
    public interface OnResetListener {
        boolean isResetBtnEnable(MultiChoiceDialog dialog);

        void onResetClick(MultiChoiceDialog dialog);
    }

    /**
     * Renders a Choice row; both stored listeners are called with the row's itemView, whose tag is
     * the bound Choice.
     */
    public static class ChoiceViewBinder extends ItemViewBinder<Choice, ChoiceViewBinder.ChoiceViewHolder> {
        public View.OnClickListener itemClickListener, navLayoutClickListener;

        public ChoiceViewBinder(View.OnClickListener listener, View.OnClickListener navListener) {
            this.itemClickListener = listener;
            this.navLayoutClickListener = navListener;
        }

        @Override
        @NonNull
        public ChoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.lm_camera_multi_choice_item, parent, false);
            return new ChoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceViewHolder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        public class ChoiceViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, hintView, subContentView;
            public CheckBox checkBox;
            public View dividerView, navLayout, choiceLayout;
            public ImageView iconView;

            public ChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                titleView = itemView.findViewById(R.id.tv_title);
                hintView = itemView.findViewById(R.id.tv_hint_title);
                navLayout = itemView.findViewById(R.id.nav_layout);
                choiceLayout = itemView.findViewById(R.id.choice_layout);
                checkBox = itemView.findViewById(R.id.checkbox);
                dividerView = itemView.findViewById(R.id.iv_divide_line);
                subContentView = itemView.findViewById(R.id.tv_sub_content);

            }

            /**
             * The tag is set first so click handlers can recover the Choice; listeners are
             * reattached on every bind because holders are recycled across choices.
             */
            public void bind(Choice choice) {
                itemView.setTag(choice);
                titleView.setText(Choice.getTitle(choice));
                // Only a null subtitle hides the line; an empty string keeps it visible but blank.
                if (Choice.getSubTitle(choice) == null) {
                    subContentView.setVisibility(View.GONE);
                } else {
                    subContentView.setText(Choice.getSubTitle(choice));
                    subContentView.setVisibility(View.VISIBLE);
                }

                // iconUrl is any model Glide can load; it is drawn with a circular crop, and a
                // null hides the icon.
                if (Choice.getIconUrl(choice) != null) {
                    iconView.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(iconView).load(Choice.getIconUrl(choice)).circleCrop()).into(iconView);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                checkBox.setOnClickListener(view -> onCheckBoxClicked(choice, view));
                choiceLayout.setOnClickListener(view -> onChoiceLayoutClicked(choice, view));
                navLayout.setOnClickListener(view -> onNavLayoutClicked(view));
                hintView.setText(Choice.getNavString(choice));
                checkBox.setVisibility(View.VISIBLE);
                updateNavLayout(choice);
                // setChecked does not trigger the OnClickListener set above, so binding does not
                // report a click.
                checkBox.setChecked(Choice.isSelected(choice));

                // Disabled rows are only dimmed; they still accept clicks, which onItemClicked
                // turns into a toast.
                if (Choice.isEnabled(choice)){
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.lm_camera_black));
                    subContentView.setTextColor(subContentView.getContext().getResources().getColor(R.color.lm_camera_color_666666));
                }else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.lm_camera_color_4D000000));
                    subContentView.setTextColor(subContentView.getContext().getResources().getColor(R.color.lm_camera_color_4D666666));
                }
            }

            /**
             * The CheckBox has toggled itself before its click listener runs, so its new state is
             * copied into the Choice; an unchecked box tapped gives isChecked true and selected
             * true.
             */
            public final void onCheckBoxClicked(Choice choice, View view) {
                Choice.setSelected(choice, checkBox.isChecked());
                updateNavLayout(choice);
                if (itemClickListener != null) {
                    itemClickListener.onClick(itemView);
                }
            }

            /**
             * A tap on the row body does not toggle the CheckBox, so the state is flipped here and
             * pushed to both the Choice and the box.
             */
            public final void onChoiceLayoutClicked(Choice choice, View view) {
                boolean newState = !checkBox.isChecked();
                Choice.setSelected(choice, newState);
                checkBox.setChecked(newState);
                updateNavLayout(choice);
                if (itemClickListener != null) {
                    itemClickListener.onClick(itemView);
                }
            }

            public final void onNavLayoutClicked(View view) {
                if (navLayoutClickListener != null) {
                    navLayoutClickListener.onClick(itemView);
                }
            }

            /**
             * The navigation area shows only for a choice that is both selected and in nav mode.
             */
            public final void updateNavLayout(Choice choice) {
                if (Choice.isSelected(choice) && Choice.isNavMode(choice)) {
                    navLayout.setVisibility(View.VISIBLE);
                } else {
                    navLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Data for one row; value carries the caller's payload, and the static accessors mirror the
     * instance getters for use by the dialog and binder.
     */
    public static class Choice {
        public String title;
        public String subTitle;
        /**
         * Defaults to empty so the hint view gets empty text, not null, when unset.
         */
        public String navString = "";
        public Object value;
        public boolean selected;
        /**
         * New choices are enabled unless a constructor or setEnabled says otherwise.
         */
        public boolean enabled = true;
        public boolean navMode = false;
        public String disableToastText;
        public Object iconUrl;

        public Choice(String title, Object value) {
            this.title = title;
            this.value = value;
        }

        public Choice(String title, Object value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public Choice(String title, Object value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        public Choice(String title,  Object value, String subTitle, boolean selected, boolean enabled) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = enabled;
        }

        /**
         * enableHint becomes disableToastText, the toast shown when this disabled choice is
         * tapped.
         */
        public Choice(String title,  Object value, String subTitle, boolean selected, boolean enable, String enableHint) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = selected;
            this.enabled = enable;
            this.disableToastText = enableHint;
        }

        public static String getDisableToastText(Choice choice) {
            return choice.disableToastText;
        }

        public static boolean isEnabled(Choice choice) {
            return choice.enabled;
        }

        public static Object getIconUrl(Choice choice) {
            return choice.iconUrl;
        }

        public static boolean isNavMode(Choice choice) {
            return choice.navMode;
        }

        public static boolean isSelected(Choice choice) {
            return choice.selected;
        }

        public static String getNavString(Choice choice) {
            return choice.navString;
        }

        public static String getSubTitle(Choice choice) {
            return choice.subTitle;
        }

        public static String getTitle(Choice choice) {
            return choice.title;
        }

        /**
         * Changes the flag only; callers must call refresh to redraw the checkbox.
         */
        public static void setSelected(Choice choice, boolean selected) {
            choice.selected = selected;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getDisableToastText() {
            return disableToastText;
        }

        public Object getIconUrl() {
            return iconUrl;
        }

        public String getNavString() {
            return navString;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public Object getValue() {
            return value;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isNavMode() {
            return navMode;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setDisableToastText(String disableToastText) {
            this.disableToastText = disableToastText;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setIconUrl(Object iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNavMode(boolean navMode) {
            this.navMode = navMode;
        }

        public void setNavString(String navString) {
            this.navString = navString;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Collects the dialog settings; each setter returns this for chaining, and build() creates the
     * dialog without showing it.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;
        public OnResetListener resetListener;
        /**
         * Starts as an empty list; setChoices swaps in the caller's list, which the dialog then
         * uses directly.
         */
        public List<Choice> choices = new ArrayList<>();
        public int gravity = Gravity.BOTTOM;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public OnChoiceSelectedListener selectedListener;
        public OnChoiceNavClickListener navClickListener;
        public boolean emptyTextEnabled = false;
        public String emptyText = "";
        public View headerView = null;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors the dialog constructor uses to copy each setting.
         */
        public static List<Choice> getChoices(Builder builder) {
            return builder.choices;
        }
        public static String getEmptyText(Builder builder) {
            return builder.emptyText;
        }
        public static int getGravity(Builder builder) {
            return builder.gravity;
        }
        public static View getHeaderView(Builder builder) {
            return builder.headerView;
        }
        public static int getHeight(Builder builder) {
            return builder.height;
        }
        public static boolean isEmptyTextEnabled(Builder builder) {
            return builder.emptyTextEnabled;
        }

        public static View.OnClickListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static OnResetListener getResetListener(Builder builder) {
            return builder.resetListener;
        }

        public static View.OnClickListener getConfirmListener(Builder builder) {
            return builder.confirmListener;
        }

        public static OnChoiceSelectedListener getSelectedListener(Builder builder) {
            return builder.selectedListener;
        }

        public static OnChoiceNavClickListener getNavClickListener(Builder builder) {
            return builder.navClickListener;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }
        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeaderView(View header) {
            this.headerView = header;
            return this;
        }

        public Builder setNavClickListener(OnChoiceNavClickListener navClickListener) {
            this.navClickListener = navClickListener;
            return this;
        }

        public Builder setSelectedListener(OnChoiceSelectedListener selectedListener) {
            this.selectedListener = selectedListener;
            return this;
        }

        /**
         * The null marker only selects the three-argument constructor.
         */
        public MultiChoiceDialog build() {
            return new MultiChoiceDialog(context, this, null);
        }

        public Builder setChoices(List<Choice> choices) {
            this.choices = choices;
            return this;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setResetListener(OnResetListener listener) {
            this.resetListener = listener;
            return this;
        }

        /**
         * Also switches the empty-state row on; no other setter enables it.
         */
        @NotNull
        public Builder setEmptyText(@NotNull String emptyText) {
            this.emptyTextEnabled = true;
            this.emptyText = emptyText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Puts the caller's header view inside a FrameLayout container created in code.
     */
    public static class HeaderViewBinder extends ItemViewBinder<HeaderItem, HeaderViewBinder.HeaderViewHolder> {

        @Override
        @NonNull
        public HeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = new FrameLayout(parent.getContext());
            // RecyclerView.LayoutParams so the row fills the list width and wraps the header's
            // height.
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(params);
            return new HeaderViewBinder.HeaderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HeaderViewHolder holder, @NonNull HeaderItem item) {
            // A view can have only one parent and addView throws if it already has one, so the
            // header is first detached from any earlier container.
            if (item.view.getParent() != null) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            // Clears whatever the recycled container held before adding the header.
            holder.container.removeAllViews();
            holder.container.addView(item.view);
        }

        public static class HeaderViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout container;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                container = (FrameLayout) itemView;
            }
        }
    }


    /**
     * Wraps the header view so the adapter can map it to HeaderViewBinder by class.
     */
    public static class HeaderItem {
        public View view;

        public HeaderItem(View view) {
            this.view = view;
        }
    }
}
