/*
 * Binds SimpleInfoBean rows for a MultiType list. onCreateViewHolder inflates the row layout and
 * attaches the one click listener given to the constructor, and ViewHolder.bind fills the views
 * each time a row is shown. bind stores the bean as the row's tag, so the shared listener can tell
 * which item was clicked from the view it receives.
 */
package com.drabevan.ir.meldador.p3.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;

import me.drakeet.multitype.ItemViewBinder;

public class SimpleInfoItemViewBinder extends ItemViewBinder<SimpleInfoBean, SimpleInfoItemViewBinder.ViewHolder> {

    private View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SimpleInfoBean inputBean) {
        viewHolder.bind(inputBean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.lumi_ir_prefab_p3_sub_device_item, viewGroup,
                false);
        // The listener is attached once per created row rather than on every bind; the tag set in
        // bind keeps it pointing at the current bean after the row is recycled.
        root.setOnClickListener(itemClickListener);
        return new ViewHolder(root);
    }

    public SimpleInfoItemViewBinder(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLeft;
        TextView tvMain;
        ImageView ivRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.iv_left_main);
            tvMain = itemView.findViewById(R.id.tv_left_main);
            ivRight = itemView.findViewById(R.id.iv_right);
        }

        public void bind(SimpleInfoBean bean){
            itemView.setTag(bean);
            // An image id of 0 or less hides the view; visibility is set in both branches because
            // a recycled row keeps the state of its last item.
            if (bean.getLeftImageResId() > 0) {
                ivLeft.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(bean.getLeftImageResId());
            } else {
                ivLeft.setVisibility(View.GONE);
            }
            tvMain.setText(bean.getLeftMainInfo());

            if (bean.getRightImageResId() > 0) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(bean.getRightImageResId());
            } else {
                ivRight.setVisibility(View.GONE);
            }
            // Runs after the right image step, so a selected row shows its selected image even
            // when rightImageResId is 0.
            if(bean.isSelected() && bean.getSelectedImgId() > 0){
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(bean.getSelectedImgId());
            }
        }
    }
}
