/*
 * Binds a list of CarInfo into rows showing the car name and a picture with rounded corners. A car
 * without a URL shows a drawable. One with a URL and a key is loaded through Glide as an
 * EncryptImageUrl built from the URL and the Base64-decoded key. Taps pass the row's position,
 * kept as the view tag, and its CarInfo to the listener.
 */
package com.drabevan.module.camera.melnovik.album;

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
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.camera.utils.image.EncryptImageUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AlbumVideoCarListAdapter extends RecyclerView.Adapter<AlbumVideoCarListAdapter.ViewHolder> {
    /**
     * Filled by setData or setDataArray, and neither one notifies the adapter; clearData does.
     */
    public ArrayList<CarInfo> cars = new ArrayList<>();
    /**
     * 0 leaves the layout's own text colour in place.
     */
    public @ColorInt
    int textColor = 0;
    public CarItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lm_camera_fragment_melnovik_gallery_player_car_item, viewGroup, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored by onBindViewHolder at the last bind.
                int position = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, cars.get(position));
                }
            }
        });
        return new ViewHolder(view);
    }

    public ArrayList<CarInfo> getData() {
        return cars;
    }

    public void clearData() {
        cars.clear();
        notifyDataSetChanged();
    }

    public void setData(List<CarInfo> list) {
        cars.clear();
        cars.addAll(list);
    }

    /**
     * Copies the array's elements into the list; the array itself is not kept.
     */
    public void setDataArray(CarInfo[] carInfos){
        cars.clear();
        cars.addAll(Arrays.asList(carInfos));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        if (textColor != 0) {
            holder.getTitleView().setTextColor(textColor);
        }
        CarInfo info = cars.get(position);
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
            // Without a key nothing is loaded, so a recycled row keeps its previous picture.
            if (keyBase64 != null) {
                // Decoded as Base64 without line wrapping before being paired with the URL.
                byte[] cryptoKey = Base64.decode(keyBase64.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                Glide
                        .with(holder.itemView)
                        .load(new EncryptImageUrl(data, cryptoKey))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) holder.itemView.getResources().getDimension(R.dimen.px12))))
                        .into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    public void setItemClickListener(CarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // The car item layout uses the same tv_face and iv_face ids as the face rows.
            textView = (TextView) view.findViewById(R.id.tv_face);
            imageView = view.findViewById(R.id.iv_face);
        }

        public TextView getTitleView() {
            return textView;
        }
    }

    public interface CarItemClickListener {
        void onItemClick(int pos, CarInfo car);
    }

    public void setTextColor3(@ColorInt int textColor) {
        this.textColor = textColor;
    }
}
