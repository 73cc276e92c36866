/*
 * Draws one channel card: a switch background chosen by the power state, a loading spinner, the
 * name and hint text coloured by the power state, and an optional themed icon. Each bind stores
 * the bean as the view's tag and sets the shared click listener on the card root, so the handler
 * can find which channel was tapped.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.loading.SpinView;

import me.drakeet.multitype.ItemViewBinder;

public class SingleControlBeanViewBinder extends ItemViewBinder<SingleControlBean, SingleControlBeanViewBinder.ViewHolder> {

    public View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SingleControlBean singleControlBean) {
        holder.bind(singleControlBean);
        // The listener is set again on each bind because holders are recycled between positions.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_single_control_bean, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView switchIcon;
        public ImageView serviceIcon;
        public TextView  serviceNameView;
        public TextView  hintView;
        public SpinView loadingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            switchIcon = itemView.findViewById(R.id.iv_single_switch);
            loadingView = itemView.findViewById(R.id.sv_loading);
            serviceNameView = itemView.findViewById(R.id.tv_channel_service_name);
            hintView = itemView.findViewById(R.id.tv_channel_hint);
            serviceIcon = itemView.findViewById(R.id.iv_service_icon);
        }

        public void bind(SingleControlBean singleControlBean) {
            // The bean is stored as the tag so the click handler can read which channel the card
            // shows from the view alone.
            itemView.setTag(singleControlBean);
            // Update power state
            RequestBuilder<Drawable> drawableRequestBuilder = Glide
                    .with(itemView.getContext())
                    .load(singleControlBean.isPowerOn()
                            ? R.drawable.shape_background_single_switch_on
                            : R.drawable.shape_background_single_switch_off);
            // Glide loads the on or off background resource into the switch image.
            drawableRequestBuilder.into(switchIcon);
            // Update loading task state
            loadingView.setVisibility(singleControlBean.isLoading() ? View.VISIBLE : View.GONE);
            // Update text foreground color
            int textForegroundColor = itemView.getResources().getColor(singleControlBean.isPowerOn()
                    ? R.color.white
                    : R.color.gray_6C6C6C);
            // Update service name info
            serviceNameView.setText(singleControlBean.getChannelServiceName());
            serviceNameView.setTextColor(textForegroundColor);
            // Update service hint info
            hintView.setText(singleControlBean.getChannelName());
            hintView.setTextColor(textForegroundColor);
            // load service icon
            if (!TextUtils.isEmpty(singleControlBean.getIconName())) {
                Glide.with(itemView.getContext())
                        .load(ThemeIconUtils.asIs(singleControlBean.getIconName()))
                        .into(serviceIcon);
            }
        }
    }

    public SingleControlBeanViewBinder(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
