/*
 * Binds one local photo or video to a gallery grid cell for a MultiType adapter. onBindViewHolder
 * tags the cell with its data, starts a Glide thumbnail load, marks videos with a type icon and
 * wires clicks through onItemClick. The shared editMode flag decides whether a click toggles the
 * item's selection and whether the check icon is shown; the owner changes it through setEditMode,
 * and cells pick it up when next bound. formatDuration and probeDuration are static helpers for
 * video length.
 */
package camera.gallery;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.ui.RoundProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import me.drakeet.multitype.ItemViewBinder;

public class GalleryItemViewBinder extends ItemViewBinder<LocalGalleryData, GalleryItemViewBinder.GalleryItemViewHolder> {

    /**
     * Receives every cell click after any edit-mode toggle; the clicked cell's tag holds its
     * LocalGalleryData.
     */
    public View.OnClickListener clickListener;
    /**
     * Centre-cropped, low-priority Glide defaults applied to every thumbnail request.
     */
    public RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.LOW);
    public boolean editMode = false;


    public GalleryItemViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Formats milliseconds as minutes and seconds, e.g. 75000 gives "01:15"; the pattern has no
     * hour field.
     */
    public static String formatDuration(long duration) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(duration);
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("mm:ss");
        // UTC keeps a local zone offset from shifting the minutes, which it would in zones with a
        // half-hour offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(calendar.getTime());
    }

    /**
     * Returns at once when the item already has a duration or there is no path; otherwise it
     * prepares a MediaPlayer on the file and releases it on both success and failure.
     */
    public static void probeDuration(LocalGalleryData data, final GalleryItemViewHolder holder, final String path) {

        if (data.getDuration() != null) {
            return;
        }
        if (path == null) {
            return;
        }

        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.getDuration();
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * In edit mode the item's edit flag flips and the check icon follows it before the outer
     * listener runs, so the listener sees the new state.
     */
    public final void onItemClick(LocalGalleryData sub, GalleryItemViewHolder itemViewHolder, View itemView) {
        if (editMode) {
            sub.setEdit(!sub.isEdit());
            itemViewHolder.checkBox.setSelected(sub.isEdit());
        }
        clickListener.onClick(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryItemViewHolder itemViewHolder, @NonNull final LocalGalleryData sub) {

        itemViewHolder.progressBar.setVisibility(View.VISIBLE);
        // The tag lets clickListener, which only gets the view, find the bound item.
        itemViewHolder.itemView.setTag(sub);

        loadThumbnail(itemViewHolder, sub);

        itemViewHolder.itemView.setOnClickListener(v -> onItemClick(sub, itemViewHolder, v));
        // Selection is restored on every bind because recycled holders keep the previous item's
        // icon state.
        itemViewHolder.checkBox.setSelected(sub.isEdit());
        if (editMode) {
            itemViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell layout the same in both modes.
            itemViewHolder.checkBox.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public GalleryItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.lm_camera_item_lg_gallery_data, parent, false);
        return new GalleryItemViewHolder(itemView);
    }


    public void setEditMode(boolean bl) {
        this.editMode = bl;
    }

    public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

        public RoundProgressBar progressBar;
        public ImageView thumbnail;
        public ImageView checkBox;
        public ImageView typeIcon;

        public GalleryItemViewHolder(@NonNull View itemView) {

            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
            thumbnail = itemView.findViewById(R.id.iv_icon);
            checkBox = itemView.findViewById(R.id.iv_check);
            typeIcon = itemView.findViewById(R.id.iv_typ_icon);
        }
    }

    /**
     * The progress bar is hidden as soon as the Glide request is issued, not when the image
     * arrives.
     */
    public final void loadThumbnail(final GalleryItemViewHolder itemViewHolder, LocalGalleryData data) {

        Glide.with(itemViewHolder.thumbnail).setDefaultRequestOptions(requestOptions).load(data.getPath()).transition(new GenericTransitionOptions<>().transition(R.anim.lm_camera_show_fade)).into(itemViewHolder.thumbnail);

        itemViewHolder.progressBar.setVisibility(View.INVISIBLE);

        // Only a lowercase "mp4" suffix counts as video; e.g. "clip.MP4" gets no type icon.
        if (data.getPath().endsWith("mp4")) {
            itemViewHolder.typeIcon.setImageResource(R.drawable.lm_camera_album_video_type_icon);
            itemViewHolder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.typeIcon.setVisibility(View.INVISIBLE);
        }

    }
}
