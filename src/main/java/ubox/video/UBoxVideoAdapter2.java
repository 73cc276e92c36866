/*
 * Binds a video entity to a list row that shows a snapshot loaded with Glide, as one item type of
 * a multi-type RecyclerView adapter. onCreateViewHolder inflates the row and looks up its views.
 * onBindViewHolder stores the entity on the holder, loads or clears the snapshot image, and
 * installs a click handler. At click time, that handler passes the holder's current entity and
 * adapter position to itemListener.
 */
package ubox.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.location.bean.CountryEntity;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxViewEntity;

import app.photo.VideoSnapshotModel;

import me.drakeet.multitype.ItemViewBinder;

public class UBoxVideoAdapter2 extends ItemViewBinder<UBoxViewEntity, UBoxVideoAdapter2.VideoViewHolder> {

    public interface ItemClickListener {
        void onItemClick(UBoxViewEntity data, int pos);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ImageView displayView;
        public TextView descView;
        public TextView timeView;
        /**
         * Holds the entity from the latest bind, so the click handler reports the item the row
         * currently shows, even after the row has been recycled for another item.
         */
        public UBoxViewEntity entity;

        public VideoViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
            displayView = itemView.findViewById(R.id.iv_display);
        }


        public UBoxViewEntity getEntity() {
            return entity;
        }

        public void setEntity(UBoxViewEntity entity) {
            this.entity = entity;
        }
    }

    public View.OnClickListener clickListener = null;
    public String areaCode;
    public CountryEntity country;
    public String placeholder = null;
    public ItemClickListener itemListener = null;

    public UBoxVideoAdapter2() {
    }

    public UBoxVideoAdapter2(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public CountryEntity getCountry() {
        return country;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull UBoxViewEntity video) {
        holder.setEntity(video);
        // A null video clears the image view, so a recycled row does not keep showing the previous
        // item's snapshot.
        if (video.getVideo() != null) {
            // The snapshot model pairs the video with its auth value and is built fresh on each
            // bind, serving as the request Glide loads into displayView.
            VideoSnapshotModel model = new VideoSnapshotModel(video.getVideo(), video.getAuth());
            Glide.with(holder.itemView).load(model).into(holder.displayView);
        } else {
            Glide.with(holder.itemView).clear(holder.displayView);
        }

        // Each bind replaces the row's handler. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) if the item was removed before the next layout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemListener is read at click time, so a listener set after binding still
                // applies, and a null listener makes clicks do nothing.
                if (itemListener != null) {
                    itemListener.onItemClick(holder.entity, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.lm_camera_item_ubox_video, parent, false);
        return new VideoViewHolder(view);
    }


    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }
}
