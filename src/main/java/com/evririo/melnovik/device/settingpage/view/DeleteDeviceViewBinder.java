/*
 * Shows a String item in a MultiType list as one delete-device text row that calls the listener
 * given to the constructor.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class DeleteDeviceViewBinder extends ItemViewBinder<String, DeleteDeviceViewBinder.ViewHolder> {
    /**
     * The same listener is attached to every bound row's text view.
     */
    public View.OnClickListener onItemClickListener;

    public DeleteDeviceViewBinder(View.OnClickListener onClickListener){
        onItemClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        // Each bind sets the text and listener again, so a recycled holder shows the current item.
        holder.tvDeleteDevice.setText(s);
        holder.tvDeleteDevice.setOnClickListener(onItemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_setting_page_delete_device, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvDeleteDevice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            tvDeleteDevice = itemView.findViewById(R.id.tv_delete_device);
        }
    }
}
