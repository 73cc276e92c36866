/*
 * A full-screen bottom-sheet dialog listing named items with a tick icon in single or multi select
 * mode, with a title, an optional subtitle and left and right buttons. Setters only store values;
 * onCreate inflates the layout and initView pushes them into the views and into an ItemsAdapter,
 * whose row clicks return to a handler set in initView. That handler applies the mode and the
 * maximum to the items' isSelected flags, refreshes the right button and redraws the list. The
 * right button hands its listener a fresh list of ticked items.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that displays a dialog with a list of items from which the user can select one or more.
 */
public final class RMMultiSelectListPickerDialog extends BottomSheetDialog {

    /**
     * Select type: single select.
     */
    public static final int TYPE_SINGLE_SELECT = 0;

    /**
     * Select type: multi select.
     */
    public static final int TYPE_MULTI_SELECT = 1;

    public RMMultiSelectListPickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Created in initView; the click handler, updateTvRightState and the right button all read the
     * selection through it.
     */
    private ItemsAdapter itemsAdapter;

    /**
     * Read only in initView during onCreate, so these values and the listeners must be set before
     * the dialog is created; later calls do not reach the views.
     */
    private List<Item> items;
    private String title;
    private String subTitle;
    private String leftText;
    private String rightText;
    /**
     * Defaults to 1, so switching to TYPE_MULTI_SELECT without raising it still allows only one
     * ticked item.
     */
    private int maxNumberOfSelected = 1;
    /**
     * Used only in updateTvRightState, where a positive value keeps the right button disabled
     * while nothing is ticked.
     */
    private int minNumberOfSelected;
    /**
     * Defaults to TYPE_SINGLE_SELECT; only equality with TYPE_SINGLE_SELECT is tested, so any
     * other value gives multi-select behaviour.
     */
    private int selectType;
    private OnLeftDialogListener onLeftDialogListener;
    private OnRightDialogListener onRightDialogListener;
    /**
     * Kept as a field because updateTvRightState changes it after every item click.
     */
    private TextView tvRight;

    private void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);

        // Hides the subtitle row when the text is null or empty, so an unset subtitle takes no
        // space.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        }

        RecyclerView rvItems = findViewById(R.id.rv_items);
        itemsAdapter = new ItemsAdapter();
        // The adapter copies the list and treats null as empty.
        itemsAdapter.setItems(items);
        rvItems.setAdapter(itemsAdapter);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));

        // setup item click listener
        itemsAdapter.setOnItemClickListener(position -> {
            // select type is single select.
            if (selectType == TYPE_SINGLE_SELECT) {
                // set all item isSelected false
                for (Item item : itemsAdapter.items) {
                    item.isSelected = false;
                }
            }
            // reverse item isSelected
            Item item = itemsAdapter.items.get(position);
            // at the limit only deselecting is allowed
            if (itemsAdapter.getSelectedItemList().size() >= maxNumberOfSelected) {
                // Counted after the single-select reset, so in single mode the count is 0 and the
                // tapped item always ends up ticked, even if it was ticked before. In multi mode
                // with a maximum of 3 and three ticked, tapping a fourth does nothing and tapping
                // a ticked one unticks it.
                if (item.isSelected) {
                    item.isSelected = false;
                }
            } else {
                // Below the limit a tap toggles: with a maximum of 3 and one ticked, tapping
                // another ticks it.
                item.isSelected = !item.isSelected;
            }
            // Runs before the redraw so the button follows the new count; unticking the last item
            // with a positive minimum disables it.
            updateTvRightState();
            // Redraws every row because single-select mode may have cleared flags on rows other
            // than the tapped one.
            itemsAdapter.notifyDataSetChanged();
        });

        tvLeft.setOnClickListener(v -> {
            if (onLeftDialogListener != null) {
                onLeftDialogListener.onButtonClick(this);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (onRightDialogListener != null) {
                // Built at click time from the same Item objects the caller supplied; it is empty
                // when nothing is ticked and no minimum is set.
                onRightDialogListener.onButtonClick(this, itemsAdapter.getSelectedItemList());
            }
        });
        // Sets the button once at startup so a preselected item, or the lack of one, counts before
        // any tap.
        updateTvRightState();
    }

    private void updateTvRightState() {
        // With a minimum of 1 and nothing ticked the button is disabled and drawn at 60% opacity;
        // one tick restores it.
        if (minNumberOfSelected > 0 && itemsAdapter.getSelectedItemList().isEmpty()) {
            tvRight.setEnabled(false);
            tvRight.setAlpha(0.6f);
        } else {
            tvRight.setEnabled(true);
            tvRight.setAlpha(1f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_dialog_layout_multi_select_enum_picker);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same container handling as the grid picker: expand fully and clear the sheet's
        // background so the layout's own shows.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setMaxNumberOfSelected(int maxNumberOfSelected) {
        this.maxNumberOfSelected = maxNumberOfSelected;
    }

    public void setMinNumberOfSelected(int minNumberOfSelected) {
        this.minNumberOfSelected = minNumberOfSelected;
    }

    public void setOnLeftDialogListener(OnLeftDialogListener onLeftDialogListener) {
        this.onLeftDialogListener = onLeftDialogListener;
    }

    public void setOnRightDialogListener(OnRightDialogListener onRightDialogListener) {
        this.onRightDialogListener = onRightDialogListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The value or name of the selectable item
     */
    public static final class Item {
        public String name;
        public String value;
        /**
         * The item is selected or not
         */
        public boolean isSelected;

        public Item() {
        }

        public Item(String name, String value, boolean isSelected) {
            this.name = name;
            this.value = value;
            this.isSelected = isSelected;
        }
    }

    public interface OnLeftDialogListener {
        void onButtonClick(DialogInterface dialog);
    }

    public interface OnRightDialogListener {
        void onButtonClick(DialogInterface dialog, List<Item> selectedItemList);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_name);
            ivIcon = itemView.findViewById(R.id.iv_item_icon);
        }
    }

    public static final class ItemsAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Item> items = new ArrayList<>();
        private OnItemClickListener listener;

        private ItemsAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Item item = items.get(position);
            holder.tvName.setText(item.name);
            holder.ivIcon.setSelected(item.isSelected);
            // Captures the position given at bind time, which the dialog's handler uses to look up
            // the tapped item.
            holder.itemView.setOnClickListener(view -> {
                if (ItemsAdapter.this.listener != null) {
                    ItemsAdapter.this.listener.onItemClick(position);
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_dialog_layout_multi_select_enum_picker_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public List<Item> getItems() {
            return items;
        }

        /**
         * Builds a new list on each call by scanning all items in order, so its size is the
         * current tick count.
         */
        public List<Item> getSelectedItemList() {
            List<Item> result = new ArrayList<>();
            for (Item item : items) {
                if (item.isSelected) {
                    result.add(item);
                }
            }
            return result;
        }

        public void setItems(List<Item> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }
}
