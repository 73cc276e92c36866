/*
 * Title row in the device list. Its Boolean item is received but not used when binding. The click
 * listener given to the constructor is attached once, when each view is created, so every title
 * row shares it. The holder keeps no child views, so the layout shows whatever the inflated
 * resource defines.
 */
package devicelist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class ReplaceDeviceTitleViewBinder extends ItemViewBinder<Boolean, ReplaceDeviceTitleViewBinder.ReplaceDeviceTitleViewHolder> {

    public View.OnClickListener clickListener;

    public ReplaceDeviceTitleViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplaceDeviceTitleViewHolder holder, @NonNull Boolean isReplaceDevice) {

    }

    @NonNull
    @Override
    public ReplaceDeviceTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_replace_device_title, viewGroup, false);
        ReplaceDeviceTitleViewHolder holder = new ReplaceDeviceTitleViewHolder(view);
        // Attached at creation rather than at bind, so rebinding never changes it.
        view.setOnClickListener(clickListener);
        return holder;
    }

    public static class ReplaceDeviceTitleViewHolder extends RecyclerView.ViewHolder {

        public ReplaceDeviceTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
