/*
 * Shows a list of choices in a full-width dialog placed by a gravity that defaults to bottom.
 * Builder collects the title, choices, listener, gravity and optional empty-state text. The
 * constructor copies these values and immediately builds the view, filling a multi-type adapter
 * with Choice rows or with one EmptyStateInfo placeholder. Each row stores its adapter position as
 * its view tag. onItemClick reads that tag back to find the Choice, then either notifies the
 * listener or, for a disabled choice, shows its toast text. Picking a choice does not dismiss the
 * dialog.
 */
package picker;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.module.camera.ui.adapter.EmptyStateInfo;
import com.drabevan.module.camera.ui.adapter.NoDataBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public class PickerDialog extends Dialog {
    public String title;
    public List<Choice> choices;
    public OnChoiceSelectedListener listener;
    public TextView titleView;
    public RecyclerView listView;
    public BaseMultiTypeAdapter adapter;
    /**
     * Filled in initView before the RecyclerView gets its adapter, so the list is complete when
     * rows are first requested.
     */
    public Items items = new Items();
    /**
     * After initView, holds the index of the last choice whose selected flag is set, e.g. flags
     * false, true, true give 2; stays -1 when none is selected.
     */
    public int selectedIndex = -1;
    public int gravity;
    /**
     * Only Builder.setEmptyText turns this on.
     */
    public boolean showEmptyItem = false;
    public String emptyText = "";

    public PickerDialog(Context context, Builder builder) {
        super(context, R.style.lm_camera_PickerDialog);
        this.title = Builder.getTitle(builder);
        // This is the builder's own list object, so later changes to it change what onItemClick
        // looks up, but not the rows already placed in items.
        this.choices = Builder.getChoices(builder);
        this.listener = Builder.getListener(builder);
        this.gravity = Builder.getGravity(builder);
        this.showEmptyItem = Builder.isShowEmptyItem(builder);
        this.emptyText = Builder.getEmptyText(builder);
        // The view is built inside the constructor, so every field it reads must be assigned above
        // this call.
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with a null parent drops the root's own layout parameters; the window size is
        // set explicitly at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.lm_camera_layout_bottom_single_check_with_enable_item_dialog,
                null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        listView = (RecyclerView) view.findViewById(R.id.list);

        titleView.setText(title);

        // Builder.setChoices accepts null; swapping in an empty list keeps the loops below and
        // onItemClick free of null checks.
        if (choices == null) {
            choices = new ArrayList<>();
        }

        for (int i = 0; i < choices.size(); i++) {
            if (Choice.isSelected(choices.get(i))) {
                selectedIndex = i;
            }
        }

        adapter = new BaseMultiTypeAdapter();

        adapter.setItems(items);
        items.clear();
        // Example: setEmptyText("None") with zero choices gives one placeholder row, while zero
        // choices without it gives an empty list; once choices exist, the empty text is ignored.
        if (showEmptyItem && choices.isEmpty()) {
            items.add(new EmptyStateInfo(emptyText,null));
        } else {
            items.addAll(choices);
        }

        adapter.register(EmptyStateInfo.class,new NoDataBinder());
        // Every Choice row's click goes to onItemClick with this dialog's context, which is needed
        // to show the toast.
        adapter.register(Choice.class, new ChoiceBinder(clickVeiw -> onItemClick(context, clickVeiw)));

        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);

        setContentView(view);

        Window window = getWindow();
        // Width fills the screen, height wraps the content, and gravity comes from the builder,
        // which defaults to Gravity.BOTTOM.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = this.gravity;
        window.setAttributes(lp);
    }

    public final void onItemClick(Context context, View v) {
        // The tag is the adapter position set in bind. It matches the index into choices because
        // items holds the choices in the same order whenever any exist.
        int index = (int) v.getTag();
        Choice choice = choices.get(index);
        // A disabled choice never reaches the listener; if its toast text is null or empty, the
        // click has no visible effect.
        if (choice.isEnabled()){
            if (listener != null) {
                listener.onChoiceSelected(choices.get(index));
            }
        }else {
            if (!TextUtils.isEmpty(Choice.getDisableToastText(choice))){
                Toast.makeText(context,Choice.getDisableToastText(choice),Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Data for one row. The static helpers and the instance getters read the same fields.
     */
    public static class Choice {
        public String title;
        public String value;
        public boolean selected;
        public boolean enabled;
        public String disableToastText;
        public String subTitle;

        /**
         * This constructor and the next two leave enabled at its default of false, so such choices
         * are drawn greyed out and their clicks are not delivered to the listener.
         */
        public Choice(String title, String value){
            this.title = title;
            this.value = value;
        }

        public Choice(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }
        public Choice(String title, String value, String subTitle,boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        public Choice(String title, String value, String subTitle, boolean selected, boolean isEnabled) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = isEnabled;
        }

        public Choice(String title, String value, String subTitle, boolean selected, boolean isEnabled, String disableToastText) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.selected = selected;
            this.enabled = isEnabled;
            this.disableToastText = disableToastText;
        }

        public static String getDisableToastText(Choice choice) {
            return choice.disableToastText;
        }
        public static boolean isEnabled(Choice choice) {
            return choice.enabled;
        }
        public static boolean isSelected(Choice choice) {
            return choice.selected;
        }
        public static String getSubTitle(Choice choice) {
            return choice.subTitle;
        }
        public static String getTitle(Choice choice) {
            return choice.title;
        }

        public String getDisableToastText() {
            return disableToastText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public boolean isEnabled() {
            return enabled;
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

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One click listener is shared by every row view this binder creates.
     */
    public static class ChoiceBinder extends ItemViewBinder<Choice, ChoiceBinder.ChoiceViewHolder> {

        public View.OnClickListener onItemClickListener;

        public ChoiceBinder(View.OnClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ChoiceBinder.ChoiceViewHolder holder, @NonNull Choice choice) {
            holder.bind(choice);
        }

        @NonNull
        @Override
        public ChoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view=inflater.inflate(R.layout.lm_camera_layout_single_choice_item,parent,false);
            // Attached once per created view rather than on each bind; recycled views keep it.
            view.setOnClickListener(onItemClickListener);
            return new ChoiceViewHolder(view);
        }

        public class ChoiceViewHolder extends RecyclerView.ViewHolder{

            public TextView titleView;
            public TextView subTitleView;
            public ImageView rightIconView;
            public View divideLineView;

            public ChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                rightIconView = (ImageView) itemView.findViewById(R.id.iv_right);
                divideLineView= itemView.findViewById(R.id.iv_divide_line);
                // The divider is forced visible on every row, the last one included.
                divideLineView.setVisibility(View.VISIBLE);
                subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            }

            public void bind(Choice choice){
                // the adapter position is read back as the choice index on click
                itemView.setTag(getAdapterPosition());
                titleView.setText(Choice.getTitle(choice));
                // Only null hides the subtitle; an empty string still shows an empty, visible
                // line.
                if (Choice.getSubTitle(choice) == null){
                    subTitleView.setVisibility(View.GONE);
                }else {
                    subTitleView.setText(Choice.getSubTitle(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }


                if (Choice.isSelected(choice)){
                    Glide.with(rightIconView).load(R.drawable.lm_camera_scene_edit_add_icon).into(rightIconView);
                }else {
                    // Resource 0 clears the image, so a recycled view does not keep the icon of a
                    // previously selected row.
                    rightIconView.setImageResource(0);
                }


                // Enabled rows use full-strength text colours; disabled rows use the faded colour
                // variants.
                if (Choice.isEnabled(choice)){
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.black));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.lm_camera_color_666666));
                }else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.lm_camera_color_4D000000));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.lm_camera_color_4D666666));
                }

            }

        }
    }

    /**
     * The defaults give an empty choice list, bottom gravity, no listener and no empty-state row.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public List<Choice> choices = new ArrayList<>();
        public OnChoiceSelectedListener listener;
        public int gravity = Gravity.BOTTOM;
        public boolean showEmptyItem = false;
        public String emptyText = "";

        public Builder(Context context) {
            this.context = context;
        }

        public static List getChoices(Builder builder) {
            return builder.choices;
        }
        public static String getEmptyText(Builder builder) {
            return builder.emptyText;
        }
        public static int getGravity(Builder builder) {
            return builder.gravity;
        }
        public static boolean isShowEmptyItem(Builder builder) {
            return builder.showEmptyItem;
        }

        public static OnChoiceSelectedListener getListener(Builder builder) {
            return builder.listener;
        }
        public static String getTitle(Builder builder) {
            return builder.title;
        }


        public Builder setListener(OnChoiceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values; the dialog is not
         * shown here.
         */
        public PickerDialog build() {
            return new PickerDialog(context, this);
        }

        public Builder setChoices(List<Choice> choices) {
            this.choices = choices;
            return this;
        }

        public List<Choice> getChoiceList() {
            return choices;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @NotNull
        public Builder setEmptyText(@NotNull String emptyText) {
            // Setting the text also switches the placeholder on, and there is no builder setter to
            // switch it off again.
            this.showEmptyItem = true;
            this.emptyText = emptyText;
            return this;
        }

        public PickerDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface OnChoiceSelectedListener {
        /**
         * Called with the tapped Choice only when that choice is enabled.
         */
        void onChoiceSelected(Choice choice);
    }
}
