/*
 * Draws each CheckableItem as a row with a checkbox image and its text, and reports taps by
 * adapter position to the OnCheckableItemClickListener set on it. CheckableDialog uses that
 * position to toggle the item and redraw the row.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CheckableItemBinder extends ItemViewBinder<CheckableItem, CheckableItemBinder.ItemViewHolder> {

    public OnCheckableItemClickListener listener;


    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, @NonNull CheckableItem item) {
        // The image follows the item's checked flag, so notifyItemChanged after a toggle redraws
        // the right state.
        holder.checkBox.setImageResource(item.isChecked() ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
        holder.content.setText(item.getContent());
        // The listener is attached again on each bind, and the position is looked up at tap time
        // through getPosition rather than captured, so it stays correct after rows move.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NumberUtils.isFastClick reports are dropped; with no listener set, a
                // tap does nothing.
                if (NumberUtils.isFastClick(CheckableItemBinder.this)) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(getPosition(holder));
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The row is inflated against the RecyclerView parent without being attached, so the row's
        // layout params apply.
        View view = layoutInflater.inflate(R.layout.item_checkable_dialog, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public TextView content;
        public View layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_checkable_item);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            content = itemView.findViewById(R.id.tv_item_content);
        }
    }

    public void setListener(OnCheckableItemClickListener listener) {
        this.listener = listener;
    }


}
