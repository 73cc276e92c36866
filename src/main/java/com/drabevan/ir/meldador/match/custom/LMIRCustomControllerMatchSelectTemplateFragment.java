/*
 * Shows a horizontally scrolling, snapping list of controller templates for a device and opens the
 * chosen one. initView reads the did, model and position arguments and wires the title bar's back
 * action and the no-template button. It then posts setupTemplateList to run after the title bar
 * has been laid out, so the title bar's measured width can serve as the viewport width. Templates
 * come from a type set stored in shared preferences for the device id, minus the "virtual.ir.ac"
 * subject model. Tapping a card hands its subject model and category to the controller fragment
 * factory, while the no-template button opens the custom controller edit screen instead.
 */
package com.drabevan.ir.meldador.match.custom;

import app.util.DisplayUtils2;
import app.util.IrStatusHelper;
import app.util.SharedPrefsUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ir.controller.ControllerFragmentFactory;
import app.quavetor.MeldaDorIcons;

import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.LMIRControllerType;
import com.drabevan.ir.meldador.bean.LMIRControllerTypeSet;
import com.drabevan.ir.meldador.controllers.edit.custom.LMIRCustomControllerEditFragment;

import listener.ItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public final class LMIRCustomControllerMatchSelectTemplateFragment extends LumiIrBaseFragmentV2 {

    public String did;
    public String model;
    public String position;

    /**
     * Screen width until setupTemplateList replaces it with the title bar's measured width; the
     * adapter reads it through its weak reference to place the first and last cards.
     */
    public int viewportWidth = DisplayUtils2.getScreenWidth();

    /**
     * Method reference to onTemplateSelected, handed to the adapter as its item click listener.
     */
    public final ItemClickListener<LMIRControllerType> templateClickListener
            = this::onTemplateSelected;

    public LMIRCustomControllerMatchSelectTemplateFragment() {
    }

    private void initView(View root) {
        if (null != getArguments()) {
            // Missing keys become empty strings; without any arguments the three fields stay null.
            did = getArguments().getString("did", "");
            model = getArguments().getString("model", "");
            position = getArguments().getString("position", "");
        }
        LumiIrTitleBar titleBar = root.findViewById(R.id.lm_ir_titlebar);
        titleBar.setOnLeftClickListener(this::popOrFinish);
        root.findViewById(R.id.lm_ir_tv_no_use_temp).setOnClickListener(
                view -> start(LMIRCustomControllerEditFragment.newInstance(did, model, null, position)));

        // The list margins depend on the measured width, so set it up after layout
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                setupTemplateList(root, titleBar.getMeasuredWidth());
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_custom_controller_match_select_template;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    public final void onTemplateSelected(View view, LMIRControllerType type) {
        // The factory can return null; in that case the tap does nothing.
        ISupportFragment targetFragment = ControllerFragmentFactory.createControllerFragment(did, model, position,
                null, type.getSubjectModel(), type.getCategoryId());
        if (null != targetFragment) {
            start(targetFragment);
        }
    }

    public final List<LMIRControllerType> getFilteredTemplates() {
        List<LMIRControllerType> copy = new ArrayList<>();
        // Looks up the stored type set for this device id with an empty-string default, casts it
        // to String and parses it into a list of controller types.
        LMIRControllerTypeSet temp = LMIRControllerTypeSet.parse((String) SharedPrefsUtils.getPreference(getActivity(), did, "", "ir_dev_type"));
        List<LMIRControllerType> list = temp.getTypeList();
        for (int i = 0; i < list.size(); i ++) {
            LMIRControllerType type = list.get(i);
            // TextUtils.equals accepts null, so a type with no subject model is kept.
            if (!TextUtils.equals(type.getSubjectModel(), "virtual.ir.ac")) {
                copy.add(type);
            }
        }
        return copy;
    }

    public final void setupTemplateList(View root, int viewportWidth) {
        // Stored before the adapter is built so the first bind already uses the measured width.
        this.viewportWidth = viewportWidth;
        RecyclerView rvList = root.findViewById(R.id.lm_ir_temp_list);

        TemplateAdapter adapter = new TemplateAdapter(this,
                getFilteredTemplates(), templateClickListener);
        rvList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(layoutManager);

        // Snaps the card nearest the center into place after a fling or drag.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvList);
    }

    /**
     * Arguments go in a Bundle so the framework can re-create the fragment with them; initView
     * reads them back under the same keys.
     */
    public static LMIRCustomControllerMatchSelectTemplateFragment newInstance(String did, String devModel, String position) {
        LMIRCustomControllerMatchSelectTemplateFragment fragment
                = new LMIRCustomControllerMatchSelectTemplateFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", devModel);
        args.putString("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true so the back press counts as handled after the screen is left.
        popOrFinish();
        return true;
    }

    public static final class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {

        /**
         * Held weakly so the adapter does not keep the fragment alive; get() is called on each
         * bind of the first or last card.
         */
        public final WeakReference<LMIRCustomControllerMatchSelectTemplateFragment> fragmentRef;
        public final List<LMIRControllerType> types;
        public final ItemClickListener<LMIRControllerType> clickListener;

        public TemplateAdapter(LMIRCustomControllerMatchSelectTemplateFragment fragment, List<LMIRControllerType> types,
                        ItemClickListener<LMIRControllerType> clickListener) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.types = types;
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TemplateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lumi_ir_item_custom_controller_template_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
            RecyclerView.LayoutParams layoutParams
                    = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Center the first and last items within the viewport
            if (position == 0) {
                // Example: a 1080 px viewport with dpToPx(200) at 600 px gives (1080 - 600) / 2 =
                // 240 px, placing a 200 dp card in the middle, while the inner side uses 24 dp.
                layoutParams.leftMargin = (fragmentRef.get().viewportWidth
                        - DisplayUtils2.dpToPx(200.0F))/2;
                layoutParams.rightMargin = DisplayUtils2.dpToPx(24.0F);
            } else if (position == getItemCount() -1) {
                layoutParams.leftMargin = DisplayUtils2.dpToPx(24.0F);
                layoutParams.rightMargin = (fragmentRef.get().viewportWidth
                        - DisplayUtils2.dpToPx(200.0F))/2;
            } else {
                layoutParams.leftMargin = DisplayUtils2.dpToPx(24.0F);
                layoutParams.rightMargin = DisplayUtils2.dpToPx(24.0F);
            }
            LMIRControllerType type = types.get(position);
            // -1 means no image is known for the subject model, and the image view is then left
            // untouched.
            int templateImage = MeldaDorIcons.getTemplateImage(type.getSubjectModel());
            if (-1 != templateImage) {
                TemplateViewHolder.imageOf(holder).setImageResource(templateImage);
            }
            TemplateViewHolder.nameOf(holder).setText(
                    IrStatusHelper.getDefaultValue(type.getNameMap()));
            // The listener captures this position's type directly instead of reading it from a
            // tag.
            holder.itemView.setOnClickListener(view -> onItemClicked(type, view));
        }

        private void onItemClicked(LMIRControllerType type, View view) {
            ItemClickListener<LMIRControllerType> listener = clickListener;
            // With a null listener, taps do nothing.
            if (null != listener) {
                listener.onItemClick(view, type);
            }
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.lm_ir_iv_temp_img);
            name = itemView.findViewById(R.id.lm_ir_tv_temp_name);
        }

        public static ImageView imageOf(TemplateViewHolder holder) {
            return holder.image;
        }

        public static TextView nameOf(TemplateViewHolder holder) {
            return holder.name;
        }

    }

}
