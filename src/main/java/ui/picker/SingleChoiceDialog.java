/*
 * Shows a full-window dialog with a title, a cancel button and a list of choices, and reports the
 * tapped choice to a listener. A Builder collects the title, choices, listener, gravity and an
 * optional empty-list text. The constructor copies these, and initView inflates the layout and
 * fills the multitype adapter with either the choices or a single EmptyState item. It then sizes
 * the window. Each row stores its adapter position as its view tag, and onItemClick uses that tag
 * to look the choice up in the same list. Check marks come from each Choice's selected flag; a tap
 * changes no flag, and the dialog itself does not close on a tap.
 */
package ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter;
import com.evririo.melnovik.common.ui.adapter.NoDataBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import app.ui.emptystate.EmptyState;

import org.jetbrains.annotations.NotNull;

public class SingleChoiceDialog extends Dialog {

    public String title;
    public TextView titleView;
    public TextView cancelButton;
    public RecyclerView recyclerView;

    public int gravity;
    public Items items = new Items();
    public BaseMultiTypeAdapter adapter;
    public List<Choice> choices;
    public OnChoiceSelectedListener listener;
    /**
     * Index of the last choice flagged as selected, or -1 when none is.
     */
    public int selectedIndex = -1;
    public boolean hasNoDataItem = false;
    public String noDataText = "";

    public SingleChoiceDialog(Context context, Builder builder) {
        super(context, R.style.PickerDialog);
        title = Builder.getTitle(builder);
        choices = Builder.getChoices(builder);
        listener = Builder.getListener(builder);
        gravity = Builder.getGravity(builder);
        hasNoDataItem = Builder.isHasNoDataItem(builder);
        noDataText = Builder.getNoDataText(builder);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_single_check_dialog, null);
        titleView = view.findViewById(R.id.tv_title);
        cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        recyclerView = view.findViewById(R.id.list);

        titleView.setText(title);

        // A null list becomes empty, so the loop below and the lookup in onItemClick always work
        // on a non-null list.
        if (choices == null) {
            choices = new ArrayList<>();
        }

        // When several choices are flagged, the last one wins. For example, flags at indexes 1 and
        // 3 give selectedIndex 3.
        for (int i = 0; i < choices.size(); i++) {
            if (Choice.isSelected(choices.get(i))) {
                selectedIndex = i;
            }
        }

        adapter = new BaseMultiTypeAdapter();
        adapter.setItems(items);
        items.clear();
        // The placeholder appears only when setNoDataText was called and the list is empty.
        // Otherwise an empty list gives an empty RecyclerView.
        if (hasNoDataItem && choices.isEmpty()) {
            items.add(new EmptyState(noDataText, null));
        } else {
            items.addAll(choices);
        }
        adapter.register(EmptyState.class, new NoDataBinder());
        // Choice rows get onItemClick as their click listener, and EmptyState rows use
        // NoDataBinder.
        adapter.register(Choice.class, new ChoiceAdapter(this::onItemClick));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);

        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen both ways. It is then placed with the
        // Builder's gravity, which is Gravity.BOTTOM unless changed.
        params.width = -1;
        params.height = -1;
        params.gravity = gravity;
        win.setAttributes(params);
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void onItemClick(View v) {
        // The tag holds the adapter position set while binding
        int pos = (Integer) v.getTag();
        if (listener != null) {
            listener.onChoiceSelected(choices.get(pos));
        }
    }

    public static class ChoiceAdapter extends ItemViewBinder<Choice, ChoiceAdapter.ChoiceViewHolder> {

        public View.OnClickListener itemClickListener;

        public ChoiceAdapter(View.OnClickListener clickListener) {
            this.itemClickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceViewHolder holder, @NonNull Choice item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        public ChoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_single_choice_item, parent, false);
            // Every row shares one listener; the row view passed to it carries the position tag
            // set in bind.
            view.setOnClickListener(itemClickListener);
            return new ChoiceViewHolder(view);
        }

        public class ChoiceViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView checkIcon;
            public View divider;
            public TextView subTitleView;

            public ChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                checkIcon = itemView.findViewById(R.id.iv_right);
                divider = itemView.findViewById(R.id.iv_divide_line);
                divider.setVisibility(View.VISIBLE);
                subTitleView = itemView.findViewById(R.id.tv_sub_title);
            }

            public void bind(Choice choice) {
                // The position at bind time is read back by onItemClick.
                itemView.setTag(getAdapterPosition());
                titleView.setText(Choice.getTitle(choice));
                // Only a null subtitle hides the view; an empty string still shows it.
                if (Choice.getSubTitle(choice) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(Choice.getSubTitle(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }
                if (Choice.isSelected(choice)) {
                    Glide.with(checkIcon)
                            .load(R.mipmap.check)
                            .into(checkIcon);
                } else {
                    // Resource id 0 clears the image, so a reused row does not keep a check mark
                    // from an earlier bind.
                    checkIcon.setImageResource(0);
                }
            }
        }
    }

    /**
     * One list entry. The title and optional subtitle are shown, the value is kept for the caller,
     * and selected decides the check mark. The two-argument constructor leaves selected false and
     * subTitle null.
     */
    public static class Choice {

        public String title;
        public String value;
        public boolean selected;
        public String subTitle;

        public Choice(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public Choice(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public Choice(String title, String value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Static forms of the getters, used by the dialog and row binding; a null Choice throws
         * NullPointerException.
         */
        public static boolean isSelected(Choice choice) {
            return choice.selected;
        }

        public static String getTitle(Choice choice) {
            return choice.title;
        }

        public static String getSubTitle(Choice choice) {
            return choice.subTitle;
        }
    }

    public interface OnChoiceSelectedListener {

        void onChoiceSelected(Choice choice);
    }

    /**
     * Defaults to an empty list, bottom gravity and no placeholder with empty text. The title and
     * listener stay null unless set.
     */
    public static final class Builder {

        public Context context;
        public String title;
        public List<Choice> choices;
        public OnChoiceSelectedListener listener;
        public int gravity;
        public boolean hasNoDataItem;
        public String noDataText;

        public Builder(Context context) {
            this.context = context;
            this.choices = new ArrayList<>();
            this.gravity = Gravity.BOTTOM;
            this.hasNoDataItem = false;
            this.noDataText = "";
        }

        public Builder setChoices(List<Choice> choices) {
            // The list is stored as given, so the dialog keeps using this same list object. Null
            // is allowed, and initView replaces it with an empty list.
            this.choices = choices;
            return this;
        }

        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @NotNull
        public Builder setNoDataText(@NotNull String noDataText) {
            // Setting the text also turns the placeholder on; no other setter does.
            this.hasNoDataItem = true;
            this.noDataText = noDataText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SingleChoiceDialog build() {
            // Each call builds a new dialog from the fields as they are at that moment.
            return new SingleChoiceDialog(context, this);
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        /**
         * Returns a raw List, which the dialog constructor assigns to its List<Choice> field
         * without a check.
         */
        public static List getChoices(Builder builder) {
            return builder.choices;
        }

        public static OnChoiceSelectedListener getListener(Builder builder) {
            return builder.listener;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static boolean isHasNoDataItem(Builder builder) {
            return builder.hasNoDataItem;
        }

        public static String getNoDataText(Builder builder) {
            return builder.noDataText;
        }

    }
}
