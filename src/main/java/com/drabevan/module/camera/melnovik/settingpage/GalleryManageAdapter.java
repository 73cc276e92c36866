/*
 * Binds each gallery tab to one RecyclerView row through the MultiType item binder, so the list
 * can show tabs as icon, title and round progress ring. onCreateViewHolder inflates the row and
 * caches its three views, and onBindViewHolder fills them from the tab on every bind. The icon
 * source is picked from the tab type and icon URL, and the ring shows only while the tab's loading
 * is not dismissed. Every bound row carries its tab as the view tag and shares the one click
 * listener given to the constructor, so that listener finds the clicked tab by reading the tag.
 */
package com.drabevan.module.camera.melnovik.settingpage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import imageoptions.GlideRequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundProgressBar;

import me.drakeet.multitype.ItemViewBinder;

public class GalleryManageAdapter extends
    ItemViewBinder<GalleryManageFragment.GalleryTab, GalleryManageAdapter.GalleryManageViewHolder> {

    public RequestOptions requestOptions;
    public View.OnClickListener clickListener;

    public GalleryManageAdapter(View.OnClickListener listener) {
        // One options object is shared by all binds: the retry background serves as both
        // placeholder and error image, and requests run at high priority. It is applied to the
        // finger and URL branches below but not to the empty-URL branch.
        requestOptions = GlideRequestOptions.create()
            .placeholder(R.drawable.lm_camera_retry_round_gallery_bg)
            .error(R.drawable.lm_camera_retry_round_gallery_bg).priority(Priority.HIGH);
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public GalleryManageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.lm_camera_item_gallery_manage, parent, false);
        return new GalleryManageViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryManageViewHolder itemViewHolder,
        @NonNull GalleryManageFragment.GalleryTab galleryManagerItem) {
        // The finger type always gets the default album logo, whatever its URL. Other tabs with a
        // null or empty URL show the retry background directly, and the rest load their URL, which
        // the fragment may set to a local file path.
        if (galleryManagerItem.getType() == GalleryManageFragment.FINGER_ITEM_TYPE) {
            Glide.with(itemViewHolder.iconView).setDefaultRequestOptions(requestOptions)
                .load(R.drawable.lm_camera_album_default_logo).into(itemViewHolder.iconView);
        } else if (TextUtils.isEmpty(galleryManagerItem.getIconUrl())) {
            Glide.with(itemViewHolder.iconView)
                .load(R.drawable.lm_camera_retry_round_gallery_bg)
                .into(itemViewHolder.iconView);
        } else {
            Glide.with(itemViewHolder.iconView).setDefaultRequestOptions(requestOptions)
                .load(galleryManagerItem.getIconUrl()).into(itemViewHolder.iconView);
        }
        // INVISIBLE rather than GONE keeps the ring's space in the layout, so the row does not
        // shift when loading ends.
        if (galleryManagerItem.isDismissLoading()) {
            itemViewHolder.progressView.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.progressView.setVisibility(View.VISIBLE);
            itemViewHolder.progressView.setProgress(galleryManagerItem.getProgress());
        }
        itemViewHolder.titleView.setText(galleryManagerItem.getName());
        // Tag and listener are set again on each bind because holders are recycled across tabs,
        // and the click listener depends on the tag being the current tab.
        itemViewHolder.itemView.setTag(galleryManagerItem);
        itemViewHolder.itemView.setOnClickListener(clickListener);
    }


    public class GalleryManageViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public RoundProgressBar progressView;

        public GalleryManageViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            progressView = itemView.findViewById(R.id.progress_bar);
        }
    }

}
