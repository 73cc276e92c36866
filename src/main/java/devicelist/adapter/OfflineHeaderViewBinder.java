/*
 * Header row whose item is an Integer drawable resource, which Glide loads into the header's icon.
 * The holder also looks up a title TextView, but only the icon is bound. The row has no click
 * handling.
 */
package devicelist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class OfflineHeaderViewBinder extends ItemViewBinder<Integer, OfflineHeaderViewBinder.OfflineHeaderViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull OfflineHeaderViewHolder holder, @NonNull Integer data) {
        holder.bindIcon(data);
    }

    @Override
    @NonNull
    public OfflineHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_device_offline_header, viewGroup, false);
        return new OfflineHeaderViewHolder(view);
    }

    public static class OfflineHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;

        public OfflineHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            titleText = itemView.findViewById(R.id.tv_what_is_replace_device);
        }

        public void bindIcon(Integer iconRes) {
            // Glide is tied to the item view, so the load follows that view's lifecycle. The
            // Integer is treated as a resource id.
            Glide.with(itemView).load(iconRes).into(icon);
        }
    }
}
