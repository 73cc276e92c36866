/*
 * Binds each CameraModeEntity to a row in a multitype RecyclerView list. onCreateViewHolder
 * inflates the mode item layout, and its holder looks up the mode button once. onBindViewHolder
 * puts a click handler on the whole row. A tap passes the tapped view to the bound entity's
 * startJump.
 */
package cameramode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity;

import me.drakeet.multitype.ItemViewBinder;

public class CameraModeAdapter extends ItemViewBinder<CameraModeEntity, CameraModeAdapter.ModeViewHolder> {

    public View.OnClickListener itemClickListener = null;

    public static void onItemClick(final CameraModeEntity cameraModeEntity, View v) {
        cameraModeEntity.startJump(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ModeViewHolder holder, @NonNull CameraModeEntity cameraModeEntity) {
        // The listener is replaced on every bind and captures this bind's entity. A recycled
        // holder therefore always starts the entity it currently shows, not the one it showed
        // earlier.
        holder.itemView.setOnClickListener(v -> onItemClick(cameraModeEntity, v));
    }

    @NonNull
    @Override
    public ModeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ModeViewHolder(inflater.inflate(R.layout.lm_camera_mode_item_layout, parent, false));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder {

        public Button modeButton;

        public ModeViewHolder(@NonNull View itemView) {
            super(itemView);
            modeButton = itemView.findViewById(R.id.btn_mode);
        }
    }

}
