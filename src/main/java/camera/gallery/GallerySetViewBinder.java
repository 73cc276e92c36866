/*
 * Renders one day group as a row that holds its own two-column grid of gallery items. Each bind
 * builds a fresh MultiTypeAdapter with a new GalleryItemViewBinder, shares this binder's click
 * listener and copies the current editMode into it, then loads the day's LocalGalleryData list. A
 * change to editMode here therefore reaches the inner cells only when the outer row is bound
 * again.
 */
package camera.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GallerySetViewBinder extends ItemViewBinder<LocalGallerySetData.DayGroup, GallerySetViewBinder.GallerySetViewHolder> {

    /**
     * Passed unchanged to each inner item binder, so one listener handles clicks from every day.
     */
    public View.OnClickListener clickListener;
    public RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.lm_camera_retry_round_gallery_bg).error(R.drawable.lm_camera_retry_round_gallery_bg).priority(Priority.HIGH);
    public boolean editMode = false;

    public GallerySetViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final GallerySetViewHolder itemViewHolder, @NonNull final LocalGallerySetData.DayGroup dataListPair) {

        // A new adapter per bind means recycled rows never keep a previous day's items or edit
        // state.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        itemViewHolder.recyclerView.setAdapter(adapter);
        GalleryItemViewBinder galleryItemViewBinder = new GalleryItemViewBinder(clickListener);
        adapter.register(LocalGalleryData.class, galleryItemViewBinder);

        Items items = new Items();
        items.addAll(dataListPair.getData());

        adapter.setItems(items);
        // Edit mode is set before notifyDataSetChanged so the inner cells bind with the current
        // mode.
        galleryItemViewBinder.setEditMode(editMode);
        adapter.notifyDataSetChanged();

    }

    @NonNull
    @Override
    public GallerySetViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.lm_camera_item_lg_add_device_device_set, parent, false);
        return new GallerySetViewHolder(itemView);
    }


    public void setEditMode(boolean bl) {
        this.editMode = bl;
    }

    public class GallerySetViewHolder extends RecyclerView.ViewHolder {


        public RecyclerView recyclerView;

        public GallerySetViewHolder(@NonNull View itemView) {

            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_device_set);


            // The layout manager is set once per holder: two columns, vertical, not reversed.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Horizontal padding of px10 on both sides, none on top or bottom.
            recyclerView.setPadding(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px10), 0, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px10), 0);

        }
    }

}
