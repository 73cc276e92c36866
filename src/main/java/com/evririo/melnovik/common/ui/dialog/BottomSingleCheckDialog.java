/*
 * Shows a full-width dialog that lists single-choice options and reports a tapped option to a
 * listener. By default the dialog sits at the bottom of the screen. A fluent builder collects the
 * title, subtitle, helper tips, choices, gravity and empty-state text. The dialog constructor
 * copies these out and builds its whole view tree at once, so setter calls made on the builder
 * after build() do not change the dialog. The list shows either the choices, drawn by the nested
 * binder, or one empty-state row when the choices are empty and empty text was set. An optional
 * help icon beside the title toggles a popup that holds the tip text.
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter;
import com.evririo.melnovik.common.ui.adapter.NoDataBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

import app.ui.emptystate.EmptyState;

public class BottomSingleCheckDialog extends Dialog {
    public TextView titleView;
    public TextView subTitleView;
    public ImageView helperIcon;
    public RecyclerView listView;

    public String subTitle;

    public BaseMultiTypeAdapter adapter;
    public List<SingleChoiceItem> choices;
    public String title;
    public Items items = new Items();

    public OnItemSelectListener listener;

    public int gravity;

    /**
     * Index of the last choice whose selected flag was true when the view was built, or -1 when
     * none was. It is computed once in initView and clicks do not update it.
     */
    public int selectedIndex = -1;

    /**
     * Turned on only through the builder's setEmptyText. When it is true and there are no choices,
     * the list shows one empty-state row instead of nothing.
     */
    public boolean showEmptyItem = false;
    public String emptyText = "";

    /**
     * Created in initTipsView only when the helper tip text is non-empty, so otherwise it stays
     * null. The methods that touch it either repeat that check or are wired up only after the
     * popup exists.
     */
    public PopupWindow tipsPopup;
    public ImageView tipCloseIcon;
    public TextView tipText;

    public String helperTips;

    /**
     * The marker argument is not read here. The builder's build() reaches the dialog through this
     * constructor, and the two-argument constructor does all the work.
     */
    public BottomSingleCheckDialog(Context context, BottomSingleCheckDialogBuilder builder, DialogMarker marker) {
        this(context, builder);
    }

    public BottomSingleCheckDialog(Context context, BottomSingleCheckDialogBuilder builder) {
        super(context, R.style.PickerDialog);
        title = BottomSingleCheckDialogBuilder.getTitle(builder);
        subTitle = BottomSingleCheckDialogBuilder.getSubTitle(builder);
        helperTips = BottomSingleCheckDialogBuilder.getHelperTips(builder);
        choices = BottomSingleCheckDialogBuilder.getChoiceList(builder);
        listener = BottomSingleCheckDialogBuilder.getListener(builder);
        gravity = BottomSingleCheckDialogBuilder.getGravity(builder);
        showEmptyItem = BottomSingleCheckDialogBuilder.isShowEmptyItem(builder);
        emptyText = BottomSingleCheckDialogBuilder.getEmptyText(builder);
        // initView must run last because it reads the title, subtitle, tips, choices, gravity and
        // empty-state fields copied above.
        initView(context);
    }

    public final void toggleTipsPopup() {
        // Without helper text, initTipsView never creates the popup. Returning here keeps the code
        // below from touching a null tipsPopup.
        if (this.helperTips == null || this.helperTips.isEmpty()) {
            return;
        }
        if (tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        } else {
            int[] locations = new int[2];
            titleView.getLocationOnScreen(locations);
            View contentView = tipsPopup.getContentView();
            // Measuring with two zero (unspecified) specs gives the popup's natural size before it
            // is ever shown, and the offsets below need that size.
            contentView.measure(0, 0);
            // Places the popup's centre half an icon width to the right of the title's centre. For
            // example, a title at x=100 that is 600 wide, an icon 48 wide and a popup 300 wide
            // give 100 + 300 + 24 - 150 = 274.
            int offsetX = locations[0] + titleView.getMeasuredWidth() / 2 + helperIcon.getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2;
            // The vertical offset is the title height minus the popup height, for example 120 - 80
            // = 40 from the top edge. A popup taller than the title gives a negative offset.
            int offsetY = titleView.getMeasuredHeight() - contentView.getMeasuredHeight();
            tipsPopup.showAtLocation(titleView, Gravity.START | Gravity.TOP, offsetX, offsetY);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void initTipsView() {
        if (this.helperTips == null || this.helperTips.isEmpty()) {
            // Returning here leaves tipsPopup, tipText and tipCloseIcon null, and toggleTipsPopup
            // handles that through its own empty check.
            helperIcon.setVisibility(View.GONE);
            return;
        } else {
            helperIcon.setVisibility(View.VISIBLE);
            helperIcon.setOnClickListener(this::onHelperClick);
        }
        final View tipsView = getLayoutInflater().inflate(R.layout.layout_title_helper_tips, null);
        tipText = tipsView.findViewById(R.id.tv_tip_text);
        tipCloseIcon = tipsView.findViewById(R.id.iv_tip_close);
        // Both dimensions wrap, so the popup sizes itself to its text. Because outside touches do
        // not dismiss it, the close icon and the help icon are the ways this code closes it.
        tipsPopup = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopup.setOutsideTouchable(false);
        tipText.setText(this.helperTips);
        tipCloseIcon.setOnClickListener(this::onTipCloseClick);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.foundation_layout_bottom_single_check_with_enable_item_dialog, null);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        helperIcon = view.findViewById(R.id.iv_helper);
        listView = view.findViewById(R.id.list);
        // Runs before the title text is set, since it needs only the helper icon found above.
        initTipsView();
        titleView.setText(title);
        subTitleView.setText(subTitle);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }
        // A null list from the builder becomes an empty list, so the scan, the size checks and the
        // click lookups below never see null.
        if (choices == null) {
            choices = new ArrayList<>();
        }

        // The loop keeps scanning after a match, so when several choices are marked selected the
        // last one wins. For example, flags false, true, true give 2.
        for (int i = 0; i < choices.size(); i++) {
            SingleChoiceItem item = choices.get(i);
            if (SingleChoiceItem.selectedOf(item)) {
                selectedIndex = i;
            }
        }

        // The adapter is given the items object first; the rows are then cleared and added to that
        // same object.
        adapter = new BaseMultiTypeAdapter();
        adapter.setItems(items);
        items.clear();
        // The empty-state row appears only when both conditions hold. With no choices and no empty
        // text set, the list is simply blank.
        if (showEmptyItem && choices.isEmpty()) {
            items.add(new EmptyState(emptyText, null));
        } else {
            items.addAll(choices);
        }
        adapter.register(EmptyState.class, new NoDataBinder());
        // Clicks on choice rows are routed to onItemClick. The empty-state row gets no click
        // handler from this dialog.
        adapter.register(SingleChoiceItem.class, new SingleChoiceBinder(v -> onItemClick(context, v)));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // After the content is set, the window spans the full width, wraps its content height and
        // sits at the builder's gravity, which is bottom unless changed.
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public final void onHelperClick(View view) {
        toggleTipsPopup();
    }

    public final void onTipCloseClick(View view) {
        tipsPopup.dismiss();
    }


    public final void onItemClick(Context context, View v) {
        // The tag is the adapter position that bind stored. It indexes choices directly because
        // whenever a choice row exists, the adapter's items are exactly the choices.
        final int index = (int) v.getTag();
        SingleChoiceItem choiceItem = choices.get(index);
        // An enabled item is passed to the listener, and the dialog does not dismiss itself here,
        // so closing it is left to the listener. A disabled item shows its tip as a long toast, or
        // nothing happens when the tip is null or empty.
        if (choiceItem.isEnabled()) {
            if (listener != null) {
                listener.onItemSelected(choices.get(index));
            }
        } else if (!TextUtils.isEmpty(SingleChoiceItem.disabledTipOf(choiceItem))) {
            Toast.makeText(context, SingleChoiceItem.disabledTipOf(choiceItem), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called for a tap on an enabled choice only; disabled choices never reach it.
     */
    public interface OnItemSelectListener {
        void onItemSelected(SingleChoiceItem item);
    }

    /**
     * Setters return the builder for chaining, and the static getters are what the dialog
     * constructor reads. Gravity defaults to bottom and choices to an empty list. The empty state
     * stays off until setEmptyText is called.
     */
    public static final class BottomSingleCheckDialogBuilder {
        public List<SingleChoiceItem> choices = new ArrayList<SingleChoiceItem>();
        public Context context;
        public OnItemSelectListener listener;
        public String subTitle;
        public String title;
        public String helperTips;
        public int gravity = Gravity.BOTTOM;

        public boolean showEmptyItem = false;
        public String emptyText = "";

        public BottomSingleCheckDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomSingleCheckDialogBuilder setListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSingleCheckDialog build() {
            // Each call builds a new dialog from the builder's current settings.
            return new BottomSingleCheckDialog(context, this, null);
        }

        public BottomSingleCheckDialogBuilder setChoices(List<SingleChoiceItem> choices) {
            // Stores the caller's list itself rather than a copy. A null list is accepted because
            // initView replaces it with an empty one.
            this.choices = choices;
            return this;
        }

        public BottomSingleCheckDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public static int getGravity(BottomSingleCheckDialogBuilder builder) {
            return builder.gravity;
        }

        public List<SingleChoiceItem> getChoices() {
            return this.choices;
        }

        @NotNull
        public BottomSingleCheckDialogBuilder setEmptyText(@NotNull final String text) {
            // Setting any empty text, even an empty string, turns the empty-state row on.
            showEmptyItem = true;
            emptyText = text;
            return this;
        }

        public static String getEmptyText(BottomSingleCheckDialogBuilder builder) {
            return builder.emptyText;
        }

        public static  boolean isShowEmptyItem(BottomSingleCheckDialogBuilder builder) {
            return builder.showEmptyItem;
        }

        public static OnItemSelectListener getListener(BottomSingleCheckDialogBuilder builder) {
            return builder.listener;
        }

        public BottomSingleCheckDialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public static String getSubTitle(BottomSingleCheckDialogBuilder builder) {
            return builder.subTitle;
        }

        public static List getChoiceList(BottomSingleCheckDialogBuilder builder) {
            return builder.choices;
        }

        public BottomSingleCheckDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public static String getTitle(BottomSingleCheckDialogBuilder builder) {
            return builder.title;
        }

        public BottomSingleCheckDialogBuilder setHelperTips(String helperTips) {
            this.helperTips = helperTips;
            return this;
        }

        public static String getHelperTips(BottomSingleCheckDialogBuilder builder) {
            return builder.helperTips;
        }
    }

    /**
     * Attaches the one click listener passed in to every row view as it is created. That single
     * handler tells rows apart by the view's tag.
     */
    public static class SingleChoiceBinder extends ItemViewBinder<SingleChoiceItem, SingleChoiceBinder.SingleChoiceViewHolder> {

        public View.OnClickListener itemClickListener;

        public SingleChoiceBinder(View.OnClickListener itemClicked) {
            itemClickListener = itemClicked;

        }

        @Override
        public void onBindViewHolder(@NonNull SingleChoiceViewHolder holder, @NonNull SingleChoiceItem item) {
            holder.bind(item);

        }

        @NonNull
        @Override
        public SingleChoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
            View v = inflater.inflate(R.layout.layout_single_choice_item, root, false);
            v.setOnClickListener(itemClickListener);
            return new SingleChoiceViewHolder(v);
        }

        public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
            public ImageView rightIcon;
            public TextView titleView;
            public TextView subTitleView;
            public View divideLine;

            public SingleChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                rightIcon = itemView.findViewById(R.id.iv_right);
                divideLine = itemView.findViewById(R.id.iv_divide_line);
                divideLine.setVisibility(View.VISIBLE);
                subTitleView = itemView.findViewById(R.id.tv_sub_title);
            }

            public void bind(SingleChoiceItem choice) {
                // Stores the current adapter position as the tag that onItemClick reads back to
                // find the choice.
                itemView.setTag(getAdapterPosition());
                titleView.setText(SingleChoiceItem.titleOf(choice));
                // Only null hides the subtitle. An empty string keeps the view visible with no
                // text.
                if (SingleChoiceItem.subTitleOf(choice) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(SingleChoiceItem.subTitleOf(choice));
                    subTitleView.setVisibility(View.VISIBLE);
                }

                // Selected rows load the marker image through Glide. Unselected rows clear it with
                // resource 0, so a recycled row does not keep an earlier image.
                if (SingleChoiceItem.selectedOf(choice)) {
                    Glide.with(rightIcon).load(R.mipmap.scene_edit_add_icon).into(rightIcon);
                } else {
                    rightIcon.setImageResource(0);
                }

                // Enabled rows use the normal text colours and disabled rows use the faded ones.
                if (SingleChoiceItem.enabledOf(choice)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.black));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_666666));
                } else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.color_4D000000));
                    subTitleView.setTextColor(subTitleView.getContext().getResources().getColor(R.color.color_4D666666));
                }
            }

        }
    }

    /**
     * Data for one option; the static ...Of helpers and the getters return the same fields. Only
     * the five- and six-argument constructors set enabled, so items made with the others stay
     * disabled until setEnabled(true) is called. While disabled, they draw faded and their taps
     * never reach the listener.
     */
    public static class SingleChoiceItem {

        public String id;
        public String title;
        public String subTitle;
        public boolean selected;
        public boolean enabled;

        public String disabledTip;

        public SingleChoiceItem(String title, String id) {
            this.title = title;
            this.id = id;
        }

        public SingleChoiceItem(String title, String id, boolean selected) {
            this.title = title;
            this.id = id;
            this.selected = selected;
        }

        public SingleChoiceItem(String title, String id, String subTitle, boolean selected) {
            this.title = title;
            this.id = id;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        public SingleChoiceItem(String title, String id, String subTitle, boolean selected, boolean enabled) {
            this.title = title;
            this.id = id;
            this.subTitle = subTitle;
            this.selected = selected;
            this.enabled = enabled;
        }

        public SingleChoiceItem(String title, String id, String subTitle, boolean selected, boolean enabled, String disabledTip) {
            this.title = title;
            this.subTitle = subTitle;
            this.id = id;
            this.selected = selected;
            this.enabled = enabled;
            this.disabledTip = disabledTip;
        }

        public static String disabledTipOf(SingleChoiceItem item) {
            return item.disabledTip;
        }

        public static boolean enabledOf(SingleChoiceItem item) {
            return item.enabled;
        }

        public static boolean selectedOf(SingleChoiceItem item) {
            return item.selected;
        }

        public static String subTitleOf(SingleChoiceItem item) {
            return item.subTitle;
        }

        public static String titleOf(SingleChoiceItem item) {
            return item.title;
        }

        public String getDisabledTip() {
            return disabledTip;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setDisabledTip(String disabledTip) {
            this.disabledTip = disabledTip;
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

        public void setId(String id) {
            this.id = id;
        }
    }
}
