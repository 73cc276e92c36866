/*
 * Shows a list of checkable face choices with a select-all toggle, confirm and cancel buttons, and
 * an empty-state view. The Builder gathers the title, choices, listeners and gravity. The
 * constructor copies them and calls initView, which inflates the layout, wires the clicks, builds
 * a FaceCheckableAdapter over the same choice objects and sizes the window. Selection state lives
 * only in those FaceChoice objects, which the dialog and the adapter share. Select-all therefore
 * flips them directly, and adapter clicks only refresh the label. Confirm and cancel just forward
 * to their listeners and do not dismiss the dialog.
 */
package com.drabevan.module.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public class MultiFaceCheckDialog extends Dialog {

    public View emptyLayout;
    public TextView emptyHitText, titleText;
    public Button cancelButton, confirmButton;
    public TextView selectAllText;
    public RecyclerView recyclerView;
    public Items items = new Items();
    /**
     * Index of the last choice already selected when the view was built, or -1 if none; with
     * choices selected at positions 1 and 3 it ends at 3.
     */
    public int selectedIndex = -1;
    public boolean selectAll = false;
    public String title, emptyText = "";
    public List<FaceCheckableAdapter.FaceChoice<?>> choices;
    public FaceCheckableAdapter.FaceChoice<?> selectAllChoice;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public FaceCheckableAdapter adapter;
    public int gravity;

    public MultiFaceCheckDialog(Context context, Builder builder) {
        super(context, R.style.lm_camera_PickerDialog);
        this.title = builder.title;
        // The list reference is shared with the builder rather than copied, so edits made through
        // Builder.getChoices reach this dialog.
        this.choices = builder.choices;
        this.selectAllChoice = builder.selectAllChoice;
        this.confirmListener = builder.confirmListener;
        this.cancelListener = builder.cancelListener;
        this.gravity = builder.gravity;
        this.selectAll = builder.selectAll;
        this.emptyText = builder.emptyText;
        // initView reads title, choices, selectAllChoice, emptyText and gravity, so those fields
        // must be assigned before this call.
        initView(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static final class Builder {
        public Context context;
        public String title;
        public List<FaceCheckableAdapter.FaceChoice<?>> choices = new ArrayList<>();
        public FaceCheckableAdapter.FaceChoice<?> selectAllChoice = null;
        public View.OnClickListener confirmListener, cancelListener;
        /**
         * The dialog sits at the bottom edge unless setGravity chooses another position.
         */
        public int gravity = Gravity.BOTTOM;
        public boolean selectAll = false;
        public String emptyText = "";

        public Builder(Context context) {
            this.context = context;
        }

        public MultiFaceCheckDialog create() {
            return new MultiFaceCheckDialog(context, this);
        }

        public Builder setChoices(List<FaceCheckableAdapter.FaceChoice<?>> choices) {
            this.choices = choices;
            return this;
        }

        public List<FaceCheckableAdapter.FaceChoice<?>> getChoices() {
            return choices;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSelectAllChoice(FaceCheckableAdapter.FaceChoice<?> selectAllChoice) {
            this.selectAllChoice = selectAllChoice;
            return this;
        }

        @NotNull
        public Builder setEmptyText(@NotNull String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lm_camera_bottom_multi_face_check_dialog, null);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyHitText = view.findViewById(R.id.tv_empty_hit);
        titleText = view.findViewById(R.id.tv_title);
        // Some layouts carry a Toolbar instead of a tv_title view. In that case the title is set
        // on the toolbar, and the toolbar's first child is taken as the title view and restyled to
        // normal weight and a pixel size.
        if (titleText == null) {
            Toolbar toolbar = view.findViewById(R.id.m_toolbar);
            toolbar.setTitleTextColor(context.getResources().getColor(R.color.lm_camera_black));
            toolbar.setTitle(title);
            titleText = (TextView) toolbar.getChildAt(0);
            titleText.setTypeface(null, Typeface.NORMAL);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px18));
        } else {
            titleText.setText(title);
        }
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirm);
        selectAllText = view.findViewById(R.id.tv_select_all);
        selectAllText.setOnClickListener(this::onSelectAllClick);
        recyclerView = view.findViewById(R.id.list);
        // A null list passed to setChoices is replaced here, so the loops and isEmpty checks below
        // do not fail.
        if (choices == null) {
            choices = new ArrayList<>();
        }
        for (int i = 0; i < choices.size(); i++) {
            FaceCheckableAdapter.FaceChoice<?> choice = choices.get(i);
            if (choice.isSelected()) {
                selectedIndex = i;
            }
        }
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        adapter = new FaceCheckableAdapter(selectAllChoice, choices, context, this::onAdapterClick);
        // items is cleared on each build and holds the choices only when there are some.
        items.clear();
        // An empty list shows emptyText in the empty layout instead of rows.
        if (choices.isEmpty()) {
            emptyHitText.setText(emptyText);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            items.addAll(choices);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and content height, placed by the builder's gravity.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
        // Runs last so the label matches choices that arrived already selected.
        updateSelectAllText();
    }

    public final void onSelectAllClick(View view) {
        // selected ends true only when every choice is selected, which also holds for an empty
        // list.
        boolean selected = true;
        for (FaceCheckableAdapter.FaceChoice<?> choice : choices) {
            if (!choice.isSelected()) {
                selected = false;
                break;
            }
        }
        // Sets every choice to the opposite of that result: if all were selected they are all
        // cleared, otherwise all become selected; with 2 of 3 selected, all 3 end selected.
        for (FaceCheckableAdapter.FaceChoice<?> faceChoice : choices) {
            faceChoice.setSelected(!selected);
        }
        // The adapter holds the same choice objects, so a full refresh shows the new states.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectAllText();
    }

    public final void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    public final void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    /**
     * The adapter has already changed the selection; only the select-all label needs updating
     * here.
     */
    public final void onAdapterClick(View v) {
        updateSelectAllText();
    }

    public void setHeaderTitle(String title) {
        // adapter is created in the constructor through initView, so it is set by the time this
        // can be called.
        adapter.setHeaderViewTitle(title);
    }

    public final void updateSelectAllText() {
        // The toggle is hidden when there is nothing to select.
        if (choices.isEmpty()) {
            selectAllText.setVisibility(View.GONE);
        } else {
            selectAllText.setVisibility(View.VISIBLE);
        }
        // The first unselected choice sets the select-all label and returns; only when all are
        // selected does the label offer to cancel.
        for (FaceCheckableAdapter.FaceChoice<?> choice : choices) {
            if (!choice.isSelected()) {
                selectAllText.setText(R.string.common_selecte_all);
                return;
            }
        }
        selectAllText.setText(R.string.common_cancel_select_all);
    }
}
