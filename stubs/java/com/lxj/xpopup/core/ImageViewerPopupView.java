// Stand-in for XPopup's ImageViewerPopupView (JitPack only): a full-screen popup that pages through images loaded by an ImageLoader.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import popup.callbacks.ImageLoader;
import popup.callbacks.ImagePageListener;

public class ImageViewerPopupView extends BasePopupView {
    protected final List<Object> urls = new ArrayList<>();
    protected ImageLoader imageLoader;
    protected ImagePageListener pageChangeListener;
    protected int position;
    protected ViewPager pager;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setOnPageChangeListener(ImagePageListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public ImageViewerPopupView setCurrentItem(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected ViewGroup createPopupContainer() {
        pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                if (imageLoader != null) imageLoader.loadImage(urls.get(position), photoView, null);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                if (pageChangeListener != null) pageChangeListener.onPageChanged(ImageViewerPopupView.this, page);
            }
        });
        pager.setCurrentItem(position);
        return pager;
    }
}
