/*
 * Binds each custom profile action to a card that shows its name and a round icon in a multi-type
 * list. Every view is inflated with one shared click listener and one shared long-click listener.
 * At bind time each view is tagged with its bean, so those listeners can find the tapped entry by
 * reading the view's tag. Icons are looked up from the bean's icon key and loaded through Glide
 * with options built once in the constructor.
 */
package app.light.queue;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

public class ProfileCardAdapter extends ItemViewBinder<ProfilesEntity.DefaultCustomActionsBean, ProfileCardAdapter.ProfileCardViewHodler> {
    public RequestOptions cardRequestOptions;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    public static int TYPE_PLACEHOLDER = 0;
    public static int TYPE_CARD = 1;

    public int selectedPosition = 0;

    @SuppressLint("CheckResult")
    public ProfileCardAdapter(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        // Built once and applied to every icon load: the image is centre-cropped, the round
        // profile shape shows while loading and on error, the load runs at high priority, and
        // nothing is written to the disk cache.
        cardRequestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.shape_profiles_round)
                .error(R.drawable.shape_profiles_round)
                .priority(Priority.HIGH)
                .clone()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ProfileCardViewHodler onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_profiles, parent, false);
        // The listeners are attached once per inflated view rather than at each bind, so they
        // cannot know the row by themselves; bind supplies it through the tag.
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
        ProfileCardViewHodler holder = new ProfileCardViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileCardViewHodler viewHodler,
                                 @NonNull ProfilesEntity.DefaultCustomActionsBean defaultCustomActionsBean) {
        viewHodler.bind(defaultCustomActionsBean);
    }

    public class ProfileCardViewHodler extends RecyclerView.ViewHolder {
        private ImageView roundIconView;
        private TextView nameView;

        public ProfileCardViewHodler(@NonNull View itemView) {
            super(itemView);
            roundIconView = itemView.findViewById(R.id.iv_profiles_round);
            nameView = itemView.findViewById(R.id.tv_profiles);
        }

        public void bind(final ProfilesEntity.DefaultCustomActionsBean ad) {
            // The tag holds the bean itself, not a position, and the shared click and long-click
            // listeners depend on it to identify the entry.
            itemView.setTag(ad);
            nameView.setText(ad.getCustomName());
            RequestManager requests = Glide.with(roundIconView);
            requests.load(ScenarioIconUtils.getScenarioIconRes(ad.getIcon())).apply(cardRequestOptions).into(roundIconView);
        }
    }


}
