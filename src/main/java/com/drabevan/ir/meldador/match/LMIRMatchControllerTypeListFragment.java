/*
 * Shows the controller categories as a three-column grid and sends a tapped category to the
 * matching flow. Categories are first drawn from the JSON cached for this device id in shared
 * preferences, then requested from the server. A successful reply is cached again and redraws the
 * grid, so a cached list can be replaced moments later. A tap travels from the item view through
 * TypeAdapter2 and itemClickListener to onTypeClicked. That method picks the custom template,
 * set-top box or brand fragment by the category's subject model.
 */
package com.drabevan.ir.meldador.match;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.LMIRControllerType;
import com.drabevan.ir.meldador.bean.LMIRControllerTypeSet;
import com.drabevan.ir.meldador.match.custom.LMIRCustomControllerMatchSelectTemplateFragment;
import com.drabevan.ir.meldador.match.settopbox.SetTopBoxOperatorFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import app.quavetor.MeldaDorIcons;

import app.remote.IrRemoteApi;
import app.remote.MainThreadCallback;

import listener.ItemClickListener;

public class LMIRMatchControllerTypeListFragment extends LumiIrBaseFragmentV2 {

    /**
     * Passed with each cached read and write of the full category list, with the device id as key.
     */
    public static final String PREF_DEV_TYPE = "ir_dev_type";
    /**
     * Passed with each cached write of a single category's name map, with the category id as key.
     */
    public static final String PREF_DEV_TYPE_ITEM = "ir_dev_type_item";

    public String deviceId;
    public String model;
    public String position;

    public TypeAdapter2 typeAdapter;

    /**
     * Created with the fragment, so the adapter built in initView gets a listener bound to this
     * instance.
     */
    public final ItemClickListener<LMIRControllerType> itemClickListener = (view,type)->onTypeClicked(view, type);

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_match_select_ir_device_type;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadTypes();
    }

    private void initView(View rootView) {
        LumiIrTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::popOrFinish);

        // Without arguments the three ids stay null and are passed on as null to the next
        // fragment.
        if (getArguments() != null) {
            this.deviceId = getArguments().getString("did");
            this.model = getArguments().getString("model");
            this.position = getArguments().getString("position");
        }
        RecyclerView rlContent = rootView.findViewById(R.id.rl_controller_list);
        typeAdapter = new TypeAdapter2(itemClickListener);
        rlContent.setAdapter(typeAdapter);
        rlContent.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    public final void onTypeClicked(View view,LMIRControllerType type){
        // A null type is ignored. TextUtils.equals is null-safe, so a type whose subject model is
        // null falls through to brand selection.
        if (type!=null){
            if (TextUtils.equals(type.getSubjectModel(),
                    "virtual.ir.default")){
                openFragment(LMIRCustomControllerMatchSelectTemplateFragment.newInstance(deviceId, model, position));
            }else if (TextUtils.equals(type.getSubjectModel(),
                    "virtual.ir.stb")){
                // The set-top box and brand flows both get the category's display name, taken from
                // the default value of its name map, plus its category id.
                openFragment(SetTopBoxOperatorFragment.newInstance(deviceId, IrStatusHelper.getDefaultValue(type.getNameMap()), position, type.getCategoryId()));
            }else {
                openFragment(MatchSelectBrandFragment.newInstanceForModel(deviceId, model ,
                        IrStatusHelper.getDefaultValue(type.getNameMap()), position, type.getCategoryId()));
            }
        }
    }

    public final void loadTypes() {
        // The empty default means nothing is cached yet, so the grid stays empty until the server
        // replies.
        String typesString = (String) SharedPrefsUtils.getPreference(getActivity(), deviceId, "", PREF_DEV_TYPE);
        if(! TextUtils.isEmpty(typesString)) {
            LMIRControllerTypeSet typeSet = LMIRControllerTypeSet.parse(typesString);
            showTypes(typeSet.getTypeList());
        }
        IrRemoteApi.queryCategories(new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String result) {
                // Replies that arrive after the fragment is removed or detached are dropped, so
                // nothing is saved or shown.
                if(isRemoving() || isDetached()) return;
                LMIRControllerTypeSet typeSet = LMIRControllerTypeSet.parse(result);
                // The cache is written before drawing, so the next visit starts from this reply.
                saveTypeSet(typeSet);
                showTypes(typeSet.getTypeList());
            }

            @Override
            public void handleFailure(int code, String failInfo) {
                if(isRemoving() || isDetached()) return;
                showErrorInfo(code, failInfo);
            }
        });
    }

    public final void saveTypeSet(LMIRControllerTypeSet lmirControllerTypeSet) {
        SharedPrefsUtils.putPreference(getActivity(), deviceId, lmirControllerTypeSet.getOriginJson(), PREF_DEV_TYPE);
        // Each category's name map is stored as JSON under its id turned into text with "" + id.
        // For example, category 5 is stored under the key "5".
        for(LMIRControllerType item : lmirControllerTypeSet.getTypeList()) {
            String value = JSON.toJSONString(item.getNameMap());
            SharedPrefsUtils.putPreference(getActivity(),""+item.getCategoryId(),value,PREF_DEV_TYPE_ITEM);
        }
    }

    public final void openFragment(ISupportFragment fragment){
        start(fragment);
    }

    public final void showTypes(List<LMIRControllerType> types) {
        // This guards the network path, whose reply may arrive after the fragment has left its
        // activity.
        if(!isAdded() || getActivity() == null) return;
        if(types == null) return;
        // The custom controller entry is appended last, so it is always the final cell of the
        // grid.
        types.add(LMIRControllerType.getCustomControllerType(getContext()));
        // setTypes keeps this list reference and redraws every cell.
        typeAdapter.setTypes(types);
    }

    public static LMIRMatchControllerTypeListFragment newInstance(String did, String model , String position) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("position", position);
        LMIRMatchControllerTypeListFragment fragment = new LMIRMatchControllerTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final class TypeAdapter2 extends RecyclerView.Adapter<TypeViewHolder> {
        public final ItemClickListener<LMIRControllerType> clickListener;
        public List<LMIRControllerType> types = new ArrayList<>();

        public TypeAdapter2(ItemClickListener<LMIRControllerType> clickListener) {
            this.clickListener = clickListener;
        }

        public final void onItemClick(LMIRControllerType sourceData, View view){
            if(clickListener!=null) clickListener.onItemClick(view,sourceData);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final LMIRControllerType item = types.get(position);

            // -1 means no icon is known for the subject model, and the image view is then left as
            // it is.
            int typeIcon = MeldaDorIcons.getDeviceIcon(item.getSubjectModel());
            if (typeIcon != -1 ){
                TypeViewHolder.getIconView(holder).setImageResource(typeIcon);
            }

            // The label is the same default name-map value that onTypeClicked passes to the next
            // fragment.
            TypeViewHolder.getNameView(holder).setText(IrStatusHelper.getDefaultValue(item.getNameMap()));
            holder.itemView.setOnClickListener((v)->onItemClick(item, v));
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_ir_item_ir_controller_type, parent, false));
        }

        public void setTypes(List<LMIRControllerType> types) {
            this.types = types;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.lm_ir_iv_controller_type_icon);
            nameView = itemView.findViewById(R.id.lm_ir_iv_controller_type_name);
        }

        public static ImageView getIconView(TypeViewHolder typeViewHolder) {
            return typeViewHolder.iconView;
        }

        public static TextView getNameView(TypeViewHolder typeViewHolder) {
            return typeViewHolder.nameView;
        }
    }
}
