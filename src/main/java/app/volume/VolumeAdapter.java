/*
 * Renders each VolumeBean in a multitype list as a row with a title, a percent label and a seek
 * bar. The label follows the seek bar live while it moves, but the listener hears the final
 * progress only when a touch ends. setContext must be called before rows are bound or dragged,
 * because both label updates read a string resource through context. showDividerLine applies to
 * every row alike.
 */
package app.volume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.seekbar.CommonSeekBar;

import me.drakeet.multitype.ItemViewBinder;

public class VolumeAdapter extends ItemViewBinder<VolumeBean, VolumeAdapter.VolumeViewHolder> {
    public VolumeChangeListener listener;
    public Context context;
    public boolean showDividerLine;

    public VolumeAdapter(VolumeChangeListener listener, boolean showDividerLine) {
        this.listener = listener;
        this.showDividerLine = showDividerLine;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VolumeViewHolder volumeViewHolder, @NonNull VolumeBean volumeBean) {
        volumeViewHolder.bind(volumeBean);
    }

    @NonNull
    @Override
    public VolumeViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_volume_cell, viewGroup, false);
        return new VolumeViewHolder(view);
    }

    /**
     * Holds one row's views and the bean last bound to it. Because holders are recycled,
     * volumeBean is replaced on every bind, so the listener receives the bean of the row currently
     * shown.
     */
    public class VolumeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView valueView;
        public CommonSeekBar seekBar;
        public View topDivider;
        public View bottomDivider;
        public VolumeBean volumeBean;

        public VolumeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_left);
            valueView = itemView.findViewById(R.id.tv_right);
            seekBar = itemView.findViewById(R.id.seek_bar);
            topDivider = itemView.findViewById(R.id.view_line_top);
            bottomDivider = itemView.findViewById(R.id.view_line_bottom);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also fires when bind calls setProgress, not only on user drags; for example,
                    // progress 35 shows 35 followed by the common_unit_percent_sign string.
                    valueView.setText(progress + context.getString(R.string.common_unit_percent_sign));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reports on release rather than on each step, so a drag from 20 to 60 gives
                    // one call with 60. The adapter never writes the value back into the bean, so
                    // a rebind shows the bean's stored progress unless the listener updates it.
                    if (listener != null) {
                        listener.onVolumeChanged(volumeBean, seekBar.getProgress());
                    }
                }
            });
        }

        public void bind(VolumeBean volumeBean) {
            this.volumeBean = volumeBean;
            titleView.setText(volumeBean.getTitle());
            valueView.setText(volumeBean.getProgress() + context.getString(R.string.common_unit_percent_sign));
            seekBar.setProgress(volumeBean.getProgress());
            topDivider.setVisibility(showDividerLine ? View.VISIBLE : View.GONE);
            bottomDivider.setVisibility(showDividerLine ? View.VISIBLE : View.GONE);
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(VolumeBean bean, int progress);
    }
}
