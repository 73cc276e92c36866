/*
 * A single-choice list dialog, anchored to the screen bottom by default. Builder collects the
 * title, choices, listener, gravity and optional empty text; build() constructs the dialog, which
 * copies those values and calls initViews at once. initViews fills a MultiTypeAdapter with either
 * the choices or one empty-state placeholder. Each bound row stores its position in its view tag.
 * One shared click listener reads that tag in onItemClicked, which either toasts a disabled
 * choice's message or reports the index and choice to OnChoiceSelectedListener. The dialog never
 * dismisses itself or changes selection on a click.
 */
package com.drabevan.module.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class SingleChoiceDialog extends Dialog {

    /**
     * Fluent settings holder; every setter except enableEmptyText's null-checked argument accepts
     * any value, and nothing is validated until initViews runs.
     */
    public static final class Builder {
        /**
         * setChoices replaces this reference, possibly with null, which initViews then swaps for
         * an empty list.
         */
        public List<Choice> choices = new ArrayList<>();
        public Context context;
        public String emptyText;
        public boolean hasEmptyText;
        public OnChoiceSelectedListener listener;
        public int gravity;
        public String title;

        /**
         * Defaults: gravity 80 (Gravity.BOTTOM), empty-state placeholder off, title and listener
         * null.
         */
        public Builder(Context context) {
            this.emptyText = "";
            this.gravity = 80;
            this.hasEmptyText = false;
            this.context = context;
        }

        /**
         * These static readers are how the dialog constructor copies builder state.
         */
        public static int gravityOf(Builder builder) {
            return builder.gravity;
        }

        public static boolean hasEmptyTextOf(Builder builder) {
            return builder.hasEmptyText;
        }

        public static String emptyTextOf(Builder builder) {
            return builder.emptyText;
        }

        public static List choicesOf(Builder builder) {
            return builder.choices;
        }

        public static String titleOf(Builder builder) {
            return builder.title;
        }

        public static OnChoiceSelectedListener listenerOf(Builder builder) {
            return builder.listener;
        }

        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Views are built inside this call. Clicks later index this same list object, while rows
         * were copied from it here, so they only line up if the list keeps its size and order.
         */
        public SingleChoiceDialog build() {
            return new SingleChoiceDialog(this.context, this, null);
        }

        public Builder setChoices(List<Choice> choices) {
            this.choices = choices;
            return this;
        }

        public List<Choice> getChoices() {
            return this.choices;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The placeholder appears only if the choice list is also empty when build() runs.
         */
        @NotNull
        public Builder enableEmptyText(@NotNull String emptyText) {
            this.hasEmptyText = true;
            this.emptyText = emptyText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Data for one row; value is never read by the dialog and is only handed back inside the
     * Choice given to the listener.
     */
    public static class Choice {
        public String disableToastText;
        public Object icon;
        public boolean enabled;
        public boolean selected;
        public String subTitle;
        public String title;
        public Object value;

        /**
         * enabled defaults to true and selected to false; subTitle stays null, so the row hides
         * its subtitle.
         */
        public Choice(String title, Object value) {
            this.enabled = true;
            this.title = title;
            this.value = value;
        }

        public Choice(String title, Object value, String subTitle, boolean selected) {
            this.enabled = true;
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        /**
         * Only this constructor and the next one set enabled explicitly; all others default it to
         * true.
         */
        public Choice(String title, Object value, String subTitle, boolean selected, boolean enabled) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = enabled;
        }

        /**
         * disableToastText is shown as a long toast when this choice is disabled and tapped.
         */
        public Choice(String title, Object value, String subTitle, boolean selected, boolean enabled, String disableToastText) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = selected;
            this.enabled = enabled;
            this.disableToastText = disableToastText;
        }

        public static String disableToastTextOf(Choice choice) {
            return choice.disableToastText;
        }

        public static boolean enabledOf(Choice choice) {
            return choice.enabled;
        }

        public static Object iconOf(Choice choice) {
            return choice.icon;
        }

        public static boolean selectedOf(Choice choice) {
            return choice.selected;
        }

        public static String subTitleOf(Choice choice) {
            return choice.subTitle;
        }

        public static String titleOf(Choice choice) {
            return choice.title;
        }

        public Choice(String title, Object value, boolean selected) {
            this.enabled = true;
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public String getDisableToastText() {
            return this.disableToastText;
        }

        public Object getIcon() {
            return this.icon;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public String getTitle() {
            return this.title;
        }

        public Object getValue() {
            return this.value;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setDisableToastText(String disableToastText) {
            this.disableToastText = disableToastText;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * The only way to set an icon; the object is passed to Glide's load, and null hides the
         * icon view.
         */
        public void setIcon(Object icon) {
            this.icon = icon;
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

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * Binds Choice rows; itemClickListener is attached to every row view it creates.
     */
    public static class ChoiceViewBinder extends ItemViewBinder<Choice, ChoiceViewBinder.ViewHolder> {
        public View.OnClickListener itemClickListener;

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Field initializers run after super(itemView), so itemView is already set when these
             * lookups happen.
             */
            public View divideLine = this.itemView.findViewById(R.id.iv_divide_line);
            public ImageView iconView = ((ImageView) this.itemView.findViewById(R.id.iv_icon));
            public ImageView rightIconView = ((ImageView) this.itemView.findViewById(R.id.iv_right));
            public TextView subTitleView = ((TextView) this.itemView.findViewById(R.id.tv_sub_content));
            public TextView titleView = ((TextView) this.itemView.findViewById(R.id.tv_title));

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            /**
             * Every view property is set on both branches because holders are recycled and would
             * otherwise keep a previous row's state.
             */
            public void bind(Choice model) {
                // onItemClicked uses this position as an index into choices; that works because
                // items hold the choices in the same order. Example: the third row gets tag 2 and
                // maps to choices.get(2).
                this.itemView.setTag(getAdapterPosition());
                this.titleView.setText(Choice.titleOf(model));
                // Only null hides the subtitle; an empty string keeps a visible blank line.
                if (Choice.subTitleOf(model) == null) {
                    this.subTitleView.setVisibility(View.GONE);
                } else {
                    this.subTitleView.setText(Choice.subTitleOf(model));
                    this.subTitleView.setVisibility(View.VISIBLE);
                }
                if (Choice.iconOf(model) != null) {
                    this.iconView.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(this.iconView).load(Choice.iconOf(model)).circleCrop()).into(this.iconView);
                } else {
                    this.iconView.setVisibility(View.GONE);
                }
                if (Choice.selectedOf(model)) {
                    Glide.with(this.rightIconView).load(R.drawable.lm_camera_select).into(this.rightIconView);
                } else {
                    // Clears the check mark so a recycled row does not keep the previous row's
                    // selection.
                    this.rightIconView.setImageResource(0);
                }
                // Enabled rows get the normal colours and return early; disabled rows fall through
                // to the dimmed colours.
                if (Choice.enabledOf(model)) {
                    this.titleView.setTextColor(this.titleView.getContext().getResources().getColor(R.color.lm_camera_black));
                    this.subTitleView.setTextColor(this.subTitleView.getContext().getResources().getColor(R.color.lm_camera_color_666666));
                    return;
                }
                this.titleView.setTextColor(this.titleView.getContext().getResources().getColor(R.color.lm_camera_color_4D000000));
                this.subTitleView.setTextColor(this.subTitleView.getContext().getResources().getColor(R.color.lm_camera_color_4D666666));
            }
        }

        public ChoiceViewBinder(View.OnClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // The same listener is attached to every row; which row was clicked is known only
            // through the tag set in bind.
            View view = inflater.inflate(R.layout.lm_camera_single_choice_item, parent, false);
            view.setOnClickListener(this.itemClickListener);
            return new ViewHolder(view);
        }
    }

    /**
     * i is the clicked row's index in the dialog's choice list.
     */
    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int i, Choice choice);
    }

    public List<Choice> choices;
    public boolean showEmptyView;
    public String emptyText;
    public MultiTypeAdapter adapter;
    public int gravity;
    public OnChoiceSelectedListener listener;
    public RecyclerView recyclerView;
    /**
     * Index of the preselected choice, or -1 when none is marked selected.
     */
    public int selectedIndex;
    public Items items;
    public String title;
    public TextView titleView;

    /**
     * The tag is ignored; this overload only delegates.
     */
    public SingleChoiceDialog(Context context, Builder builder, ConstructorTag tag) {
        this(context, builder);
    }

    public SingleChoiceDialog(Context context, Builder builder) {
        super(context, R.style.lm_camera_PickerDialog);
        this.items = new Items();
        this.selectedIndex = -1;
        this.showEmptyView = false;
        this.emptyText = "";
        this.title = Builder.titleOf(builder);
        this.choices = Builder.choicesOf(builder);
        this.listener = Builder.listenerOf(builder);
        this.gravity = Builder.gravityOf(builder);
        this.showEmptyView = Builder.hasEmptyTextOf(builder);
        this.emptyText = Builder.emptyTextOf(builder);
        initViews(context);
    }

    /**
     * Runs from the constructor, so the window is configured before the dialog is ever shown.
     */
    public final void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.lm_camera_bottom_single_check_with_enable_item_dialog, null);
        this.titleView = contentView.findViewById(R.id.tv_title);
        this.recyclerView = contentView.findViewById(R.id.list);
        this.titleView.setText(this.title);
        // A builder given a null list ends up here with an empty list, so the size and click
        // lookups below do not hit null.
        if (this.choices == null) {
            this.choices = new ArrayList();
        }
        // If several choices are marked selected, the last index wins. Example: flags false, true,
        // true give 2.
        for (int i = 0; i < this.choices.size(); i++) {
            if (Choice.selectedOf(this.choices.get(i))) {
                this.selectedIndex = i;
            }
        }
        this.adapter = new MultiTypeAdapter();
        // The adapter keeps this same Items object, so filling it afterwards still shows in the
        // list.
        this.adapter.setItems(this.items);
        this.items.clear();
        // The placeholder replaces the list only when enableEmptyText was called and there are no
        // choices. Example: empty text off and no choices gives a blank list; one choice always
        // shows that row, even with empty text on.
        if (!this.showEmptyView || !this.choices.isEmpty()) {
            this.items.addAll(this.choices);
        } else {
            this.items.add(new EmptyStateInfo(this.emptyText, null));
        }
        this.adapter.register(EmptyStateInfo.class, new NoDataBinder());
        // The lambda captures the context so a disabled row can show its toast.
        this.adapter.register(Choice.class, new ChoiceViewBinder(view -> onItemClicked(context, view)));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this.adapter);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = this.gravity;
        window.setAttributes(layoutParams);
    }

    /**
     * The tag is the row position set in ChoiceViewBinder.ViewHolder.bind.
     */
    public final void onItemClicked(Context context, View view) {
        int index = ((Integer) view.getTag()).intValue();
        Choice choice = this.choices.get(index);
        // A disabled choice with null or empty toast text does nothing on tap.
        if (!choice.isEnabled()) {
            if (!TextUtils.isEmpty(Choice.disableToastTextOf(choice))) {
                Toast.makeText(context, Choice.disableToastTextOf(choice), Toast.LENGTH_LONG).show();
            }
        } else if (this.listener != null) {
            this.listener.onChoiceSelected(index, this.choices.get(index));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
