/*
 * Turns each CommonRvSpaceBean2 into a clickable list row for the MultiType library.
 * onCreateViewHolder inflates the layout and attaches the one shared click listener.
 * onBindViewHolder then copies the bean's text, colors and visibility flags onto the child views
 * cached in the holder. The row's adapter position is stored as the view tag so the shared
 * listener can tell rows apart.
 */
package ui.space;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceAdapter extends ItemViewBinder<CommonRvSpaceBean2, SpaceAdapter.SpaceViewHolder> {

    /**
     * One listener is shared by every row this binder creates. It receives the row view, whose tag
     * holds the row's position.
     */
    public View.OnClickListener clickListener;

    public SpaceAdapter(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SpaceViewHolder copyViewHolder, @NonNull CommonRvSpaceBean2 spaceBean2) {
        copyViewHolder.bind(spaceBean2);
    }

    @NonNull
    @Override
    public SpaceViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = layoutInflater.inflate(R.layout.layout_clickable_common_space_item, viewGroup, false);
        view.setOnClickListener(clickListener);
        return new SpaceViewHolder(view);
    }



    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView tipImageView;
        public View shadowTopView, bottomLineView, topLineView;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            tipImageView = itemView.findViewById(R.id.iv_tip);
            shadowTopView = itemView.findViewById(R.id.view_shadow_top);
            bottomLineView = itemView.findViewById(R.id.view_line_bottom);
            topLineView = itemView.findViewById(R.id.view_line_top);
        }

        public void bind(CommonRvSpaceBean2 bean) {
            // Set on every bind, because a recycled view otherwise keeps the tag of the row it
            // showed before.
            itemView.setTag(getAdapterPosition());
            itemView.setBackgroundColor(bean.getBackgroundColor());
            titleView.setText(bean.getTitle());
            titleView.setTextColor(bean.getTitleColor());
            // Each optional view is set explicitly to either visible or gone, because a recycled
            // holder keeps the visibility left by its previous row.
            if (bean.getTipImageViewId() == 0) {
                tipImageView.setVisibility(View.GONE);
            } else {
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageResource(bean.getTipImageViewId());
            }

            if (bean.isShowBottomDivider()) {
                bottomLineView.setVisibility(View.VISIBLE);
            } else {
                bottomLineView.setVisibility(View.GONE);
            }

            if (bean.isShowTopDivider()) {

                topLineView.setVisibility(View.VISIBLE);
            } else {
                topLineView.setVisibility(View.GONE);
            }

            if (bean.isShowTopPadding()) {
                shadowTopView.setVisibility(View.VISIBLE);
            } else {
                shadowTopView.setVisibility(View.GONE);
            }


        }
    }

}
