/*
 * Shows a SceneRelatedBlock as a row holding a nested two-column grid of SceneRelatedBean tiles.
 * Each holder owns its own adapter, Items list and ItemTouchHelper. The block being shown is kept
 * as the inner RecyclerView's tag. Drag-reordering and deletion change the holder's list first.
 * That list is then copied back into the block's items, the block is marked changed, and the
 * result goes to SceneRelatedCallback.update. The inner scroll position is saved on the block
 * while the user scrolls and restored in bind, because the holder is reused for other blocks.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RelatedSceneBlockListViewBinder extends ItemViewBinder<RelatedSceneBlockListViewBinder.SceneRelatedBlock, RelatedSceneBlockListViewBinder.ViewHolder> {
    public View.OnClickListener itemClickListener;
    public View.OnClickListener deleteClickListener;
    public SceneRelatedCallback sceneRelatedCallback;

    public RelatedSceneBlockListViewBinder(View.OnClickListener itemClickListener, View.OnClickListener deleteClickListener, SceneRelatedCallback sceneRelatedCallback) {
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
        this.sceneRelatedCallback = sceneRelatedCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedSceneBlockListViewBinder.ViewHolder holder, @NonNull RelatedSceneBlockListViewBinder.SceneRelatedBlock entity) {
        holder.bind(entity);
    }

    @NonNull
    @Override
    public RelatedSceneBlockListViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_rv_service_info_layout, parent, false);
        // Left, top and right padding come from the px7, px5 and px9 dimensions; the bottom
        // padding from the layout is kept.
        view.setPadding(view.getResources().getDimensionPixelOffset(R.dimen.px7), view.getResources().getDimensionPixelOffset(R.dimen.px5),
                view.getResources().getDimensionPixelOffset(R.dimen.px9), view.getPaddingBottom());
        return new RelatedSceneBlockListViewBinder.ViewHolder(view, itemClickListener, deleteClickListener, sceneRelatedCallback);
    }


    /**
     * Per-row state that outlives holders: the tile list, which reordering and deletion rewrite in
     * place, plus the saved scroll position and a changed flag.
     */
    public static class SceneRelatedBlock {
        public List<SceneRelatedBean> items;
        public int firstVisiblePosition;
        public int scrollOffset;
        /**
         * Only the order listener sets this true; nothing here resets it.
         */
        public boolean changed = false;

        public SceneRelatedBlock(List<SceneRelatedBean> items) {
            this.items = items;
        }

        public List<SceneRelatedBean> getItems() {
            return items;
        }

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public ItemTouchHelper touchHelper;
        public SceneRelatedCallback relatedCallback;
        public Items items;
        public MultiTypeAdapter adapter;
        public View.OnClickListener itemClickListener;

        /**
         * The field initializers below run after super() and before the rest of this body, so
         * longPressListener, deleteItemListener and touchCallbackListener already exist when they
         * are used here. The itemClickListener parameter goes to the tiles as their click
         * listener. The deleteItemListener parameter is stored in the itemClickListener field,
         * which the delete handler calls last.
         */
        public ViewHolder(View itemView, View.OnClickListener itemClickListener, View.OnClickListener deleteItemListener, SceneRelatedCallback sceneRelatedCallback) {
            super(itemView);
            this.itemClickListener = deleteItemListener;
            this.relatedCallback = sceneRelatedCallback;
            recyclerView = itemView.findViewById(R.id.rv_info_service);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new MultiTypeAdapter();
            items = new Items();
            // this.deleteItemListener is the field, the local handler, not the constructor
            // parameter of the same name.
            adapter.register(SceneRelatedBean.class, new BlockRelatedSceneEntityViewBinder(itemClickListener, longPressListener, this.deleteItemListener));
            recyclerView.setAdapter(adapter);
            // Tracks the scroll state so that only user-driven scrolling (dragging or settling)
            // saves a position. The scrollToPositionWithOffset call in bind happens while idle, so
            // it does not overwrite the saved values.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollState = newState;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The tag is the block set by the last bind.
                    SceneRelatedBlock relatedSceneBlockBean = (SceneRelatedBlock) recyclerView.getTag();
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {

                        GridLayoutManager manager1 = (GridLayoutManager) recyclerView.getLayoutManager();
                        View firstVisibleItem = manager1.findViewByPosition(manager1.findFirstVisibleItemPosition());
                        relatedSceneBlockBean.firstVisiblePosition = manager1.findFirstVisibleItemPosition();
                        // The left edge of the first visible tile is saved as the offset that bind
                        // passes back to scrollToPositionWithOffset.
                        relatedSceneBlockBean.scrollOffset = firstVisibleItem.getLeft();
                    }
                }
            });
            // NO_POSITION is -1, so every real position (0 or more) is allowed to move.
            ServiceItemTouchCallback callback = new ServiceItemTouchCallback(RecyclerView.NO_POSITION);
            callback.setListener(touchCallbackListener);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
        }

        /**
         * The tag is set first so the listeners act on this block. The tiles are copied into the
         * holder's own Items, so the adapter list and block.items are separate lists. After a full
         * refresh, the saved scroll position is restored.
         */
        public void bind(SceneRelatedBlock posts) {
            recyclerView.setTag(posts);
            items.clear();
            items.addAll(posts.items);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.scrollToPositionWithOffset(posts.firstVisiblePosition, posts.scrollOffset);
        }

        /**
         * Drag only starts here, because the touch callback turns off long-press dragging;
         * returning true consumes the long press.
         */
        public View.OnLongClickListener longPressListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 根据当前的 itemView 查询对应的 ViewHolder
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(v);
                // 手动开启拖拽
                touchHelper.startDrag(childViewHolder);
                return true;
            }
        };

        /**
         * Skips the update when the holder has not been bound yet. Otherwise the block's list is
         * replaced with the new order, the block is flagged changed, and the callback is told.
         */
        public ServiceItemTouchCallback.OnOrderChangedListener touchCallbackListener = new ServiceItemTouchCallback.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(List entityList) {
                if (recyclerView == null || recyclerView.getTag() == null) {
                    return;
                }
                SceneRelatedBlock blockBean = (SceneRelatedBlock) recyclerView.getTag();
                blockBean.getItems().clear();
                blockBean.getItems().addAll(entityList);
                blockBean.setChanged(true);
                relatedCallback.update(blockBean.items);
            }
        };

        public View.OnClickListener deleteItemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when NumberUtils.shouldIgnoreClick reports true for this tag.
                if (NumberUtils.shouldIgnoreClick(v.getTag())) {
                    return;
                }
                if (v.getTag() != null) {
                    // The index is read before the remove, since indexOf would not find the bean
                    // afterwards.
                    recyclerView.getAdapter().notifyItemRemoved(items.indexOf(v.getTag()));
                    items.remove(v.getTag());
                    // Reuses the order path so the block's list, its changed flag and the callback
                    // all reflect the removal.
                    touchCallbackListener.onOrderChanged(items);
                }
                // Always forwards to the outer delete listener, even when the tag is null.
                itemClickListener.onClick(v);
            }
        };

    }
}
