/*
 * Shows the channels of a multi-channel device as a horizontally scrolling, snapping carousel of
 * cards with a row of dot indicators beneath it. The outer binder creates one
 * MultiChannelViewHolder per MultiChannelBean. That holder owns an inner MultiTypeAdapter whose
 * Items hold the bean's SingleControlBean entries, drawn by SingleControlBeanViewBinder. A tap on
 * a card comes back through onItemClick, which either scrolls that card to the centre or, if it is
 * already centred, forwards the tap to the outer click listener. When the centred card changes,
 * the layout manager's page callback checks the matching dot and notifies the PageChangeListener.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MultiChannelBeanViewBinder extends ItemViewBinder<MultiChannelBean, MultiChannelBeanViewBinder.MultiChannelViewHolder> {
    public View.OnClickListener itemClickListener;
    public PageChangeListener pageChangeListener;

    @Override
    public void onBindViewHolder(@NonNull MultiChannelViewHolder holder, @NonNull MultiChannelBean multiChannelBean) {
        holder.bind(multiChannelBean);
    }

    @NonNull
    @Override
    public MultiChannelViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_multi_channel_bean, parent, false);
        // The listeners are read from the binder's fields at creation time, so changing those
        // fields later affects only holders created afterwards.
        return new MultiChannelViewHolder(root, itemClickListener, pageChangeListener);
    }

    public static class MultiChannelViewHolder extends RecyclerView.ViewHolder {

        public MultiTypeAdapter adapter;
        public ScaleLayoutManager layoutManager;
        public List<SingleControlBean> singleControlBeans = new ArrayList<>();

        public View.OnClickListener itemClickListener;

        /**
         * Backing list of the inner adapter; it is refilled from the bean's list only when a
         * different bean object is bound.
         */
        public Items items = new Items();
        public RecyclerView controlRecycler;
        public RadioGroup pageIndicator;
        public PageChangeListener pageChangeListener;
        /**
         * Last bound bean, compared by reference in bind to decide whether items and indicators
         * must be rebuilt.
         */
        public MultiChannelBean bean;


        public MultiChannelViewHolder(@NonNull View itemView,
                                      View.OnClickListener itemClickListener,
                                      PageChangeListener pageChangeListener) {
            super(itemView);
            controlRecycler = itemView.findViewById(R.id.rv_control);

            pageIndicator = itemView.findViewById(R.id.radio_group);
            this.pageChangeListener = pageChangeListener;
            this.itemClickListener = itemClickListener;

            adapter = new MultiTypeAdapter(items);

            // Card clicks go to onItemClick rather than straight to the outer listener, so that a
            // tap on a side card can scroll it to the centre first.
            adapter.register(SingleControlBean.class, new SingleControlBeanViewBinder(view -> onItemClick(view)));

            // The negated px37 dimension is passed as the item spacing, so neighbouring cards
            // overlap the centred one; side cards fade towards 0.6 alpha.
            layoutManager = new ScaleLayoutManager(itemView.getContext(), -itemView.getResources().getDimensionPixelOffset(R.dimen.px37));
            layoutManager.setMaxAlpha(1.0f);
            layoutManager.setMinAlpha(0.6f);
            layoutManager.setMoveSpeed(0.7f);

            controlRecycler.setLayoutManager(layoutManager);
            controlRecycler.setAdapter(adapter);
            CenterSnapHelper snapHelper = new CenterSnapHelper();
            snapHelper.attachToRecyclerView(controlRecycler);
            layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    SingleControlBean singleControlBeans = MultiChannelViewHolder.this.singleControlBeans.get(position);
                    // This relies on bind having added exactly one indicator button per bean, so
                    // that the child index matches the position.
                    pageIndicator.check(pageIndicator.getChildAt(position).getId());
                    if (MultiChannelViewHolder.this.pageChangeListener != null) {
                        MultiChannelViewHolder.this.pageChangeListener.onPageSelected(position);
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // This listener decides whether an enclosing scrollable parent may take the gesture,
            // and it never consumes events itself.
            controlRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                float lastRawX = 0f;
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    boolean disallowIntercept = false;
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // lastRawX is set only on ACTION_DOWN, so the delta is the total
                            // horizontal travel since the touch began. For example, dragging right
                            // on the first card gives a positive delta, but
                            // canScrollHorizontally(-1) is false, so the parent is allowed to
                            // intercept.
                            if (((e.getRawX() - lastRawX > 0) && rv.canScrollHorizontally(-1))
                                    || ((e.getRawX() - lastRawX < 0) && rv.canScrollHorizontally(1))) {
                                disallowIntercept = true;
                            }
                            break;
                        // On touch-down the parent is always blocked, so a horizontal drag can
                        // start inside the carousel before its direction is known.
                        case MotionEvent.ACTION_DOWN:
                            lastRawX = e.getRawX();
                            disallowIntercept = true;
                    }
                    rv.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                    // Returning false leaves normal RecyclerView scrolling and snapping in place.
                    return false;
                }
                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }

        private void onItemClick(View view) {
            // Compares the centred position with the tapped card's adapter position. A side card
            // is only scrolled to the centre, and the click listener fires only for the card
            // already in the centre.
            if (layoutManager.getCurrentPosition() != layoutManager.getPosition(view)) {
                controlRecycler.smoothScrollToPosition(layoutManager.getPosition(view));
            } else {
                itemClickListener.onClick(view);
            }
        }

        public void bind(MultiChannelBean multiChannelBean) {
            // This is updated on every bind so the page callback reads the current bean's list
            // even when items are not rebuilt.
            this.singleControlBeans = multiChannelBean.getSingleControlBeans();
            // With the same bean object, the list is not copied into items again, and only
            // notifyDataSetChanged rebinds the existing entries.
            if (multiChannelBean != bean) {
                // new data
                items.clear();
                items.addAll(singleControlBeans);
                pageIndicator.removeAllViews();
                // Create indicator
                int indicatorSize = (int) itemView.getResources().getDimension(R.dimen.px8);
                int indicatorMargin = (int) itemView.getResources().getDimension(R.dimen.px5);
                // One params object, a px8 square with px5 side margins, is reused for every
                // indicator button.
                RadioGroup.LayoutParams indicatorLayoutParams = new RadioGroup.LayoutParams(new ViewGroup.MarginLayoutParams(indicatorSize, indicatorSize));
                indicatorLayoutParams.leftMargin = indicatorMargin;
                indicatorLayoutParams.rightMargin = indicatorMargin;
                for (SingleControlBean singleControlBean : singleControlBeans) {
                    RadioButton indicatorItem = new RadioButton(itemView.getContext());
                    // Clearing the radio button drawable leaves only the selector background,
                    // which shows the checked or unchecked dot.
                    indicatorItem.setButtonDrawable(null);
                    indicatorItem.setBackground(itemView.getResources().getDrawable(R.drawable.selector_circle_primary_color_and_gray));
                    pageIndicator.addView(indicatorItem, indicatorLayoutParams);
                }
                // Guards the empty-list case, where no indicator exists to check.
                if (pageIndicator.getChildCount() > 0) {
                    pageIndicator.check(pageIndicator.getChildAt(0).getId());
                }
                this.bean = multiChannelBean;
            }
            // Runs on every bind so changed flags or values in the existing beans are redrawn.
            adapter.notifyDataSetChanged();
        }

    }


    public MultiChannelBeanViewBinder(View.OnClickListener itemClickListener, PageChangeListener pageChangeListener) {
        this.itemClickListener = itemClickListener;
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Receives the adapter position of the card that became centred.
     */
    public interface PageChangeListener {
        void onPageSelected(int position);
    }

}
