/*
 * Binds DynamicBrightnessWidget items to rows with a single image: an animated GIF while the
 * widget reports power on, and a static off image otherwise. Each view holder prepares its Glide
 * request options once and reuses them for every bind. The image is loaded with Glide straight
 * into the image view.
 */
package device.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

public class DynamicProfileAdapter extends ItemViewBinder<DynamicBrightnessWidget, DynamicProfileAdapter.DynamicProfileViewHolder> {

    public DeviceViewModel viewModel;

    public DynamicProfileAdapter(DeviceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicProfileViewHolder holder, @NonNull DynamicBrightnessWidget dynamicProfileViewBean) {
        holder.bind(dynamicProfileViewBean);
    }

    @NonNull
    @Override
    public DynamicProfileViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_dynamic_profile_item_view, parent, false);
        return new DynamicProfileViewHolder(root);
    }

    public class DynamicProfileViewHolder extends RecyclerView.ViewHolder {

        public RequestOptions requestOptions;


        public ImageView imageView;

        public GifDrawable gifDrawable;

        public com.bumptech.glide.request.target.CustomViewTarget<View, Drawable> target;

        public DynamicProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            // The options are center crop, the off image as both placeholder and error image, high
            // priority, and no disk caching.
            requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.constant_current_driver_dynamic_off).error(R.mipmap.constant_current_driver_dynamic_off).priority(com.bumptech.glide.Priority.HIGH).clone().diskCacheStrategy(DiskCacheStrategy.NONE);
            imageView = itemView.findViewById(R.id.view_dynamic_mode);
            // Custom target on the image view; its clearing and failure callbacks do nothing.
            target = new com.bumptech.glide.request.target.CustomViewTarget<View, Drawable>(imageView) {
                @Override
                public void onResourceCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // A GIF resource is kept in gifDrawable; any other drawable is loaded into the
                    // image view through a new Glide request.
                    if (resource instanceof GifDrawable) {
                        gifDrawable = (GifDrawable) resource;
                        // loop the animation forever
                        gifDrawable.setLoopCount(-1);
                    } else {
                        Glide.with(imageView).load(resource).into(imageView);
                    }
                }
            };
        }

        public void bind(DynamicBrightnessWidget bean) {
            // Clearing first means a recycled row never keeps the previous item's image, and the
            // row stays blank when the view model has no device entity.
            imageView.setImageDrawable(null);
            BaseDeviceEntity deviceEntity = viewModel.getDeviceEntityLiveData().getValue();
            if (deviceEntity == null) {
                return;
            }
            int resource;
            // The power state picks the resource: on gives the animated GIF drawable, off gives
            // the static mipmap.
            if (bean.isPowerOn()) {
                resource = R.drawable.constant_current_driver_gif;
            } else {
                resource = R.mipmap.constant_current_driver_dynamic_off;
            }
            // asGif is tried first with the shared options; if building that request throws, the
            // resource is loaded again as a plain image without those options.
            try {
                Glide.with(imageView).asGif().apply(requestOptions).load(resource).into(imageView);
            } catch (Exception e) {
                Glide.with(imageView).load(resource).into(imageView);

            }
        }
    }
}
