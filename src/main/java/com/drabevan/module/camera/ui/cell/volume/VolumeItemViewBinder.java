/*
 * Binds VolumeBean items to a row with a title, a percent label, a seek bar and two divider lines,
 * using MultiType's ItemViewBinder. Each holder registers its seek-bar listener once, when the
 * holder is created, and the listener acts on whichever bean was bound last. The percent label
 * follows every progress change, but the outside listener is told only when the user lets go of
 * the bar.
 */
package com.drabevan.module.camera.ui.cell.volume;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.seekbar.CommonSeekBar;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class VolumeItemViewBinder extends ItemViewBinder<VolumeBean, VolumeItemViewBinder.VolumeViewHolder> {

    /**
     * May be null; change events are then dropped.
     */
    private OnVolumeChangeListener listener;
    /**
     * Applies to both divider lines of every row this binder binds.
     */
    private  boolean showDividerLine;

    public VolumeItemViewBinder(OnVolumeChangeListener listener, boolean showDividerLine) {
        this.listener = listener;
        this.showDividerLine = showDividerLine;
    }

    @NonNull
    @Override
    protected VolumeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView adds the view itself.
        View root = inflater.inflate(R.layout.lm_camera_layout_volume_cell, parent, false);
        return new VolumeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull VolumeViewHolder holder, @NonNull VolumeBean item) {
        holder.bind(item);
    }


    public interface OnVolumeChangeListener {
        void onProgressChanged(VolumeBean bean, int progress);
    }

    public class VolumeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView valueText;
        private CommonSeekBar seekBar;
        private View topLine;
        private View bottomLine;

        private VolumeBean volumeBean;


        public VolumeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_left);
            valueText = itemView.findViewById(R.id.tv_right);
            seekBar = itemView.findViewById(R.id.seek_bar);
            topLine = itemView.findViewById(R.id.view_line_top);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
            // Registered once per holder. It reads volumeBean when an event fires, so it always
            // reports the bean from the latest bind.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also runs for programmatic setProgress calls such as the one in bind; for
                    // example, progress 40 shows "40%".
                    valueText.setText(progress + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reports only the position where the drag ended. The bean's stored progress
                    // is left unchanged here.
                    if (listener != null) {
                        listener.onProgressChanged(volumeBean, seekBar.getProgress());
                    }
                }
            });
        }

        /**
         * The bean is stored before the seek bar moves, so later callbacks refer to this bean. A
         * null or empty title leaves the title view's current text, which on a reused holder may
         * be an earlier row's title.
         */
        public void bind(VolumeBean volumeBean) {
            this.volumeBean = volumeBean;
            valueText.setText(volumeBean.getProgress() + "%");
            seekBar.setProgress(volumeBean.getProgress());
            topLine.setVisibility(showDividerLine ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(showDividerLine ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(volumeBean.getTitle())) {
                titleText.setText(volumeBean.getTitle());
            }
        }
    }
}
