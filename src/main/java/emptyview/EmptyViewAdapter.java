/*
 * Renders a single empty-state row for a MultiType list: onCreateViewHolder inflates the row
 * layout and the holder looks up its child views once, then onBindViewHolder passes each
 * EmptyViewBean together with the adapter's optional click listener to the holder's bind, which
 * sets background, visibility, texts, image, height and button from the bean.
 */
package emptyview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyViewAdapter extends ItemViewBinder<EmptyViewBean, EmptyViewAdapter.EmptyViewHolder> {

    /**
     * Shared by every row this binder creates; bind attaches it to the button only while the bean
     * shows the button, and a null listener is never set.
     */
    public View.OnClickListener clickListener;

    public EmptyViewAdapter() {
    }

    public EmptyViewAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, @NonNull  EmptyViewBean rvLogEmptyBean) {
        holder.bind(rvLogEmptyBean, clickListener);
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it, which RecyclerView does itself; bind later writes into those params when a
        // bean sets a height.
        View view = inflater.inflate(R.layout.item_rv_log_empty_bean, parent, false);
        return new EmptyViewHolder(view);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public TextView emptyText;
        public ImageView emptyImage;
        public TextView contentText;
        public TextView btnText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_layout);
            emptyText = (TextView) itemView.findViewById(R.id.tv_no_log);
            emptyImage = (ImageView) itemView.findViewById(R.id.iv_empty);
            contentText = (TextView) itemView.findViewById(R.id.tv_no_log_content);
            btnText = (TextView) itemView.findViewById(R.id.tv_no_log_btn);
        }

        /**
         * Later steps override earlier ones: the background branch sets image visibility, but the
         * imageVisible check right after replaces it, so the image depends on imageVisible alone,
         * while the title view's visibility follows only the background flag.
         */
        public void bind(EmptyViewBean bean, View.OnClickListener clickListener) {
            if (bean.isTransparentBackground()) {
                itemLayout.setBackgroundColor(itemView.getResources().getColor(R.color.transparent));
                emptyImage.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

            } else {
                itemLayout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
            if (bean.isImageVisible())
                emptyImage.setVisibility(View.VISIBLE);
            else
                emptyImage.setVisibility(View.GONE);
            // An empty or null title keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                emptyText.setText(bean.getTitle());
            }

            // Zero means keep the height the row already has, so a recycled row keeps any height
            // an earlier bean gave it.
            if(bean.getHeight() != 0)
            {
                itemView.getLayoutParams().height = bean.getHeight();
            }

            // A zero resource id keeps the current drawable.
            if (bean.getImageRes() != 0) {
                emptyImage.setImageResource(bean.getImageRes());
            }
            // a hint, when set, replaces the title text
            if (bean.getHint() != null) {
                emptyText.setText(bean.getHint());
            }
            if (bean.isContentVisible()) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(bean.getContent());
            } else {
                contentText.setVisibility(View.GONE);
            }
            if (bean.isBtnVisible()) {
                btnText.setVisibility(View.VISIBLE);
                btnText.setText(bean.getBtnText());
                if (clickListener != null)
                    btnText.setOnClickListener(clickListener);
            } else {
                btnText.setVisibility(View.GONE);
            }
        }
    }
}
