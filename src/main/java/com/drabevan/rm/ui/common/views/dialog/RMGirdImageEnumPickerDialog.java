/*
 * A full-screen bottom-sheet picker showing image items in a three-column grid, with a title and a
 * left and right button. Setters only store values; onCreate inflates the layout and initView
 * copies them into the views and into a GirdImgAdapter. Tapping a cell makes the adapter clear
 * every item's flag, set the tapped one and redraw both affected cells. The right button hands its
 * listener the adapter's current choice, the left one only the dialog, and onStart opens the sheet
 * fully expanded.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.R;

import java.util.ArrayList;
import java.util.List;

public final class RMGirdImageEnumPickerDialog extends BottomSheetDialog {

    public RMGirdImageEnumPickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Created in initView, so it is null until onCreate has run; getSelectedItem reads through it.
     */
    private GirdImgAdapter girdImgAdapter;

    /**
     * Stored by setItems and read once in initView, so items, title and button texts must be set
     * before the dialog is created; later calls do not reach the views.
     */
    private List<GirdImgItem> items;
    private String title;
    private String leftText;
    private String rightText;
    private OnLeftGirdImageDialogListener onLeftDialogListener;
    private OnRightGirdImageDialogListener onRightDialogListener;

    private void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Initialize views
        RecyclerView rvItems = findViewById(R.id.rv_img_items);
        TextView tvLeft = findViewById(R.id.lm_rm_tv_left);
        TextView tvRight = findViewById(R.id.lm_rm_tv_right);
        TextView tvTitle = findViewById(R.id.tv_title);

        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvTitle.setText(title);

        girdImgAdapter = new GirdImgAdapter();
        girdImgAdapter.setItems(items);
        rvItems.setAdapter(girdImgAdapter);
        // Three cells per row: seven items are drawn as rows of 3, 3 and 1.
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 3));

        tvLeft.setOnClickListener(v -> {
            if (onLeftDialogListener != null) {
                onLeftDialogListener.onButtonClick(this);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (onRightDialogListener != null) {
                // The item is taken at click time; it is null if no loaded item was flagged and no
                // cell has been tapped.
                onRightDialogListener.onButtonClick(this, getSelectedItem());
            }
        });
    }

    public GirdImgItem getSelectedItem() {
        return girdImgAdapter.selectedImgItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_dialog_gird_image_enum_picker);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Material container the dialog wraps its content in; expanding it skips the collapsed
        // peek height, and clearing its background lets the inflated layout's own background show.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setItems(List<GirdImgItem> items) {
        this.items = items;
    }

    public void setOnLeftDialogListener(String leftText, OnLeftGirdImageDialogListener onLeftDialogListener) {
        this.leftText = leftText;
        this.onLeftDialogListener = onLeftDialogListener;
    }

    public void setOnRightDialogListener(String rightText, OnRightGirdImageDialogListener onRightDialogListener) {
        this.rightText = rightText;
        this.onRightDialogListener = onRightDialogListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public interface OnLeftGirdImageDialogListener {
        void onButtonClick(DialogInterface dialog);
    }

    public interface OnRightGirdImageDialogListener {
        void onButtonClick(DialogInterface dialog, GirdImgItem currentItem);
    }


    public static class GirdImgItem {
        public String key;
        public Drawable drawable;
        /**
         * Read when items are loaded, to restore a preselected choice, and on each bind, to show
         * the highlight; the adapter changes it on the same objects the caller passed in.
         */
        public boolean isSelected = false;

        public GirdImgItem(String key, Drawable drawable) {
            this.key = key;
            this.drawable = drawable;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSelectBg;
        private ImageView ivSelectDot;
        private ImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectBg = (ImageView) itemView.findViewById(R.id.iv_select_bg);
            ivSelectDot = (ImageView) itemView.findViewById(R.id.iv_select_dot);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Copies the caller's list into its own but shares the item objects, so flags set here are
     * visible through the caller's list too.
     */
    public static final class GirdImgAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<GirdImgItem> items = new ArrayList<>();
        /**
         * The item last chosen; it stays null when no loaded item carries a flag.
         */
        private GirdImgItem selectedImgItem;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GirdImgItem item = items.get(position);
            holder.ivSelectBg.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            holder.ivSelectDot.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            holder.ivIcon.setImageDrawable(item.drawable);
            // Rebound on every bind and capturing the item rather than the position, so the
            // indexes are looked up afresh when the cell is tapped.
            holder.itemView.setOnClickListener(view -> {
                // Taken before updateSelectedStatus replaces selectedImgItem, so the cell that was
                // highlighted can still be redrawn; tapping the item already chosen gives the same
                // index twice.
                int prePosition = items.indexOf(selectedImgItem);
                int position1 = items.indexOf(item);
                updateSelectedStatus(item);
                notifyItemChanged(prePosition);
                notifyItemChanged(position1);
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_dialog_gird_image_enum_picker_item, parent, false));
        }

        /**
         * Returns the first flagged item in list order, or null when none is flagged; with B and D
         * both flagged, B wins.
         */
        public GirdImgItem findSelectedItem() {
            for (GirdImgItem item : items) {
                if (item.isSelected) {
                    return item;
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<GirdImgItem> items) {
            this.items.clear();
            this.items.addAll(items);
            // An empty list skips the lookup and leaves any earlier choice in selectedImgItem.
            if (this.items.size() > 0) {
                // restore the item that is already marked as selected
                selectedImgItem = findSelectedItem();
            }
            notifyDataSetChanged();
        }

        /**
         * Clears every flag before setting the given one, so afterwards exactly one item is
         * flagged; it redraws nothing, so the caller must notify the changed rows.
         */
        public void updateSelectedStatus(GirdImgItem item) {
            for (int i = 0; i < getItemCount(); i++) {
                items.get(i).setSelected(false);
            }
            item.setSelected(true);
            this.selectedImgItem = item;
        }
    }
}
