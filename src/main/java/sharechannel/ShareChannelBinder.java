/*
 * A MultiType binder that inflates one row per Constants2 channel and fills it from the enum's
 * resource ids. All rows share a single click listener, and each row's tag tells that listener
 * which channel was tapped.
 */
package sharechannel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.foundation.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One channel of the share dialog: its icon and name. The item carries the channel as its tag, so
 * the click listener knows which one was picked.
 */
public class ShareChannelBinder extends ItemViewBinder<Constants2, ShareChannelBinder.ViewHolder> {

    /**
     * The same listener goes on every row, so it has to read the view's tag as a Constants2 to
     * tell the channels apart.
     */
    private final View.OnClickListener clickListener;

    public ShareChannelBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent without attaching lets the layout params from the XML apply, while
        // RecyclerView adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_share_channel, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Constants2 item) {
        holder.icon.setImageResource(item.iconRes);
        holder.name.setText(item.nameRes);
        // The tag is set on each bind because a recycled row still carries the previous channel's
        // tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Holds the icon and name views found once at creation, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_channel_icon);
            name = itemView.findViewById(R.id.tv_share_channel_name);
        }
    }
}
