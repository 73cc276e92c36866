/*
 * Shows one profile tile per ProfilesGridItemBean for a multitype list. onCreateViewHolder
 * inflates the tile layout, and onBindViewHolder passes each bean to ProfileViewHolder.bind. bind
 * either tints a round shape with the bean's color or loads the bean's icon, dimming it and
 * showing a spinner according to the state string. Every tile shares the two listeners passed to
 * the constructor, and each tile's icon view carries its own bean as a tag.
 */
package access.profiles.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.util.ColorTempUtils;

import com.bumptech.glide.request.RequestOptions;

import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

public class ProfilesGridAdapter extends ItemViewBinder<ProfilesGridItemBean, ProfilesGridAdapter.ProfileViewHolder> {

    public RequestOptions requestOptions;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public ProfilesGridAdapter(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shape_profiles_round)
                .error(R.drawable.shape_profiles_round)
                .priority(com.bumptech.glide.Priority.HIGH)
                .clone()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public static int spanCount = 1;
    public static int viewType;

    public int position;

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public SpinView loadingView;
        public Drawable placeholder;

        public ProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_profiles_round);
            nameView = itemView.findViewById(R.id.tv_profiles);
            loadingView = itemView.findViewById(R.id.loading_view);
            // Every tile uses this shape when it shows a color in place of an icon.
            placeholder = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.shape_profiles_round, null);
        }

        public void bind(ProfilesGridItemBean bean) {
            // The listeners receive only the clicked View, so the bean is stored as the tag to let
            // them find out which profile was tapped.
            iconView.setTag(bean);
            iconView.setOnClickListener(clickListener);
            iconView.setOnLongClickListener(longClickListener);
            nameView.setText(bean.getName());
            // A set icon color means the profile is drawn as a tinted round shape instead of an icon
            if (bean.getIconColor() > Integer.MIN_VALUE) {
                iconView.setImageDrawable(placeholder);
                iconView.setColorFilter(ColorTempUtils.toOpaqueColor(bean.getIconColor()));
            } else {
                // The holder may be reused after showing a tinted tile, so the old tint is cleared
                // before the icon loads.
                iconView.clearColorFilter();
                DeviceIconHelper.loadIconOrGif(iconView, bean.getIcon(), null);
                String state = bean.getState();
                // A null or empty state and "1" show the icon at full opacity. Any other state,
                // such as "0" or "2", dims it to 30%.
                if (!TextUtils.isEmpty(state) && !"1".equals(state)) {
                    iconView.setAlpha(0.3f);
                } else {
                    iconView.setAlpha(1f);
                }
                // Only state "0" shows the spinner. In that case the icon is also dimmed, because
                // "0" is neither empty nor "1".
                loadingView.setVisibility("0".equals(state) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public ProfileViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_profiles, parent, false);
        return new ProfileViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder holder, @NonNull ProfilesGridItemBean item) {
        holder.bind(item);
    }
}
