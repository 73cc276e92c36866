/*
 * Extends the multitype RecyclerView adapter with a placeholder row for empty or notice screens.
 * Every constructor registers EmptyState with one shared NoDataBinder, so a list holding an
 * EmptyState item is rendered by that binder. Each show method sets the binder's click listener,
 * builds an EmptyState and passes it to addItem, which replaces all current items with that one
 * placeholder. isEmptyState and getEmptyType then inspect the list, and isStickyHeader marks
 * ActionItem rows as sticky headers when enabled.
 */
package com.evririo.melnovik.common.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.drabevan.module.foundation.R;

import java.util.List;

import app.ui.emptystate.EmptyState;
import app.ifttt.item.ActionItem;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class BaseMultiTypeAdapter extends MultiTypeAdapter implements AdapterCallback, AdapterCallback.ViewStyler {
    /**
     * One binder serves every placeholder, so its click listener and video callback are whatever
     * the most recent setter installed.
     */
    public NoDataBinder emptyBinder = new NoDataBinder();
    public boolean hasStickyHeader;

    /**
     * Color resource id, resolved to a color only when applyEmptyBackground runs.
     */
    public int emptyColorRes = R.color.pageBack;

    public BaseMultiTypeAdapter() {
        register(EmptyState.class, emptyBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, int initCapacity) {
        super(items, initCapacity);
        register(EmptyState.class, emptyBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool typePool) {
        super(items, typePool);
        register(EmptyState.class, emptyBinder);
    }

    public BaseMultiTypeAdapter(Items items) {
        super(items);
        register(EmptyState.class, emptyBinder);
    }
    public BaseMultiTypeAdapter(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
        register(EmptyState.class, emptyBinder);
    }
    public BaseMultiTypeAdapter(Items items, boolean hasStickyHeader) {
        super(items);
        this.hasStickyHeader = hasStickyHeader;
        register(EmptyState.class, emptyBinder);
    }

    @Override
    public void applyEmptyBackground(View view) {
        view.setBackgroundColor(view.getResources().getColor(emptyColorRes));
    }

    @Override
    public void clearBackground(View view) {
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isEmptyState() {
        // An empty list doesn't count as the empty state; the result is true only when exactly one
        // item is present and it is an EmptyState.
        if (getItems().size() == 0) {
            return false;
        } else if (getItems().size() == 1 && getItems().get(0) instanceof EmptyState) {
            return true;
        }
        return false;
    }

    public int getEmptyType() {
        // Returns -1 when the list is empty or its first item is not a placeholder.
        if (getItems().size() > 0 && getItems().get(0) instanceof EmptyState) {
            return ((EmptyState) getItems().get(0)).getType();
        }
        return -1;
    }

    /**
     * 设置播放视频的回调
     *
     * @param videoCallback
     */
    public void setVideoCallback(VideoCallback videoCallback) {
        emptyBinder.setVideoCallback(videoCallback);
    }

    /**
     * 设置没数据的状态背景色
     *
     * @param emptyColorRes
     */
    public void setEmptyColor(int emptyColorRes) {
        this.emptyColorRes = emptyColorRes;
    }

    public void setHasStickyHeader(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // True only when sticky headers are enabled and the row at position is an ActionItem;
        // position must lie within the list.
        return hasStickyHeader && getItems().get(position) instanceof ActionItem;
    }


    /**
     * 添加一个空视图
     *
     * @param emptyState
     */
    public final void addItem(EmptyState emptyState) {
        Items newItems;
        // An existing Items list is cleared in place, so any other holder of that same instance
        // also sees it emptied; any other list type is left as is and replaced.
        if (getItems() instanceof Items) {
            newItems = (Items) getItems();
            newItems.clear();
        } else {
            newItems = new Items();
        }
        newItems.add(emptyState);
        setItems(newItems);
        // The whole data set is reported as changed because every previous row was removed.
        notifyDataSetChanged();
    }

    /**
     * 显示一个Notice(有标题有内容)
     *
     * @param emptyType  类型
     * @param title      标题
     * @param desc       描述
     * @param itemClick  点击事件
     */
    public void showTypedNotice(int emptyType, String title, String desc, ItemSelectedListener itemClick) {
        // The listener is set before the item is added, so clicks on the new placeholder go to
        // this listener.
        emptyBinder.setOnItemClickListener(itemClick);
        addItem(new EmptyState(emptyType, title, desc));
    }

    /**
     * 显示一个Notice(按类型,无标题无描述)
     *
     * @param context
     * @param emptyType  类型
     * @param itemClick  点击事件
     */
    public void showTypedNotice(Context context, int emptyType, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(emptyType);
        emptyState.loadDefaults(context);
        addItem(emptyState);
    }

    /**
     * 显示一个Notice(有图(自定义),无标题无描述)
     *
     * @param context
     * @param imgRes
     * @param itemClick
     */
    public void showImageNotice(Context context, int imgRes, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(1);
        emptyState.setImage(context, imgRes);
        addItem(emptyState);
    }

    /**
     * 显示一个Notice(无标题无描述)
     *
     * @param context
     * @param itemClick
     */
    public void showContextNotice(Context context, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(1);
        emptyState.loadDefaults(context);
        addItem(emptyState);
    }

    /**
     * 显示一个Notice(有描述有按钮)
     *
     * @param context
     * @param desc
     * @param btnText
     * @param itemClick
     */
    public void showRichNotice(Context context, String desc, int btnText, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(1);
        emptyState.loadDefaults(context);
        // setDesc and setButtonText run after loadDefaults, so the passed values replace any the
        // defaults set.
        emptyState.setDesc(desc);
        emptyState.setButtonText(btnText);
        addItem(emptyState);
    }

    /**
     * 显示一个Notice(有内容)
     *
     * @param context
     * @param str
     * @param itemClick
     */
    public void showTitledNotice(Context context, String str, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(1);
        emptyState.loadDefaults(context);
        emptyState.setDesc(str);
        addItem(emptyState);
    }
    /**
     * 显示一个空的Notice
     *
     */
    public void showEmptyNotice(ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        EmptyState emptyState = new EmptyState(8);
        addItem(emptyState);
    }
    /**
     * 显示一个Notice(有标题有内容)
     *
     * @param title
     * @param desc
     * @param itemClick
     */
    public void showTextNotice(String title, String desc, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        addItem(new EmptyState(6, title, desc));
    }

    /**
     * 显示一个Notice(有内容有说明)
     *
     * @param emptyType  类型
     * @param content    内容
     * @param desc       说明
     * @param itemClick  点击事件
     */
    public void showTypedMessage(int emptyType, String content, String desc, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        addItem(new EmptyState(emptyType, content, desc));
    }

    /**
     * 显示一个Notice(有标题有提示)
     *
     * @param title
     * @param tipRes
     */
    public void showCodeNotice(String title, int tipRes) {
        // Clearing the listener keeps a handler from an earlier notice from staying attached to
        // this one.
        emptyBinder.setOnItemClickListener(null);
        EmptyState emptyState = new EmptyState(6, title, "");
        emptyState.setTip(tipRes);
        addItem(emptyState);
    }

    /**
     * 显示一个Notice(有标题有提示,可点击)
     *
     * @param title
     * @param tipRes
     * @param btnRes
     * @param itemClick
     */
    public void showCodeNoticeWithAction(String title, int tipRes, String btnRes, ItemSelectedListener itemClick) {
        emptyBinder.setOnItemClickListener(itemClick);
        // btnRes goes into the third constructor argument, the slot showTextNotice uses for desc.
        EmptyState emptyState = new EmptyState(6, title, btnRes);
        emptyState.setTip(tipRes);
        addItem(emptyState);
    }

    /**
     * Passed to the shared binder through setVideoCallback; receives the video view, its media
     * player and an image view.
     */
    public interface VideoCallback {
        void onPlayerReady(VideoView videoView, MediaPlayer mediaPlayer, ImageView imageView);
    }

    public interface ItemSelectedListener {
        void onItemSelected(int type);
    }
}
