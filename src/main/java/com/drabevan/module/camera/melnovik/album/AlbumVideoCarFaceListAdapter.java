/*
 * Binds a mixed list of FaceInfo and CarInfo objects into rows that each show a name and a
 * picture. Faces get a round picture and cars one with rounded corners. An item without a URL
 * shows a drawable, and one with a URL is loaded through Glide as an EncryptImageUrl built from
 * the URL and the Base64-decoded key. Taps pass the row's position, stored as the view tag in
 * onBindViewHolder, and the item to the listener.
 */
package com.drabevan.module.camera.melnovik.album;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.camera.utils.image.EncryptImageUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class AlbumVideoCarFaceListAdapter extends RecyclerView.Adapter<AlbumVideoCarFaceListAdapter.ViewHolder> {
    /**
     * Holds objects of any type. A row whose item is neither FaceInfo nor CarInfo gets only the
     * tag and the text colour.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * 0 means no colour is set, so the layout's own text colour stays.
     */
    public @ColorInt
    int textColor = 0;
    public FaceItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lm_camera_fragment_melnovik_gallery_player_face_item, viewGroup, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position comes from the tag written in onBindViewHolder, so it is the position
                // at the last bind.
                int position = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
        return new ViewHolder(view);
    }

    public ArrayList<Object> getData() {
        return items;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the items but does not notify the adapter, unlike clearData; the caller does that.
     */
    public void setData(List<?> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        if (textColor != 0) {
            holder.getTitleView().setTextColor(textColor);
        }
        Object object = items.get(position);
        if (object instanceof FaceInfo) {
            FaceInfo info = (FaceInfo) object;
            holder.getTitleView().setText(info.getFaceName());
            String data = info.getFaceUrl();
            if (TextUtils.isEmpty(data)) {
                Glide
                        .with(holder.itemView)
                        .load(R.drawable.lm_camera_gesture_detect_guide_2)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.imageView);
            } else {
                String keyBase64 = info.getEncryKey();
                // With a null key nothing is loaded, so a recycled row keeps its previous picture.
                if (keyBase64 != null && data != null) {
                    // The key is decoded as Base64 without line wrapping, and the raw bytes go to
                    // EncryptImageUrl with the URL.
                    byte[] cryptoKey = Base64.decode(keyBase64.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) Glide
                            .with(holder.itemView)
                            .load(new EncryptImageUrl(data, cryptoKey))
                            .circleCrop();
                    request.into(holder.imageView);
                }
            }
        } else if (object instanceof CarInfo) {
            CarInfo info = (CarInfo) object;
            holder.getTitleView().setText(info.getCarName());
            String data = info.getCarUrl();
            if (TextUtils.isEmpty(data)) {
                Glide
                        .with(holder.itemView)
                        .load(R.drawable.lm_camera_gesture_detect_guide_2)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) holder.itemView.getResources().getDimension(R.dimen.px12))))
                        .into(holder.imageView);
            } else {
                String keyBase64 = info.getEncryKey();
                // Only the key is checked here, since data is already known to be non-empty.
                if (keyBase64 != null) {
                    byte[] cryptoKey = Base64.decode(keyBase64.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    Glide
                            .with(holder.itemView)
                            .load(new EncryptImageUrl(data, cryptoKey))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) holder.itemView.getResources().getDimension(R.dimen.px12))))
                            .into(holder.imageView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(FaceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // Looks up tv_face and iv_face in the face item layout.
            textView = (TextView) view.findViewById(R.id.tv_face);
            imageView = view.findViewById(R.id.iv_face);
        }

        public TextView getTitleView() {
            return textView;
        }
    }

    /**
     * Receives the tapped position and its item, which may be a FaceInfo, a CarInfo or any other
     * stored object.
     */
    public interface FaceItemClickListener {
        void onItemClick(int pos, Object face);
    }

    public void setTextColor2(@ColorInt int textColor) {
        this.textColor = textColor;
    }
}
