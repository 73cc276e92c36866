/*
 * Wraps a shared image loader behind one singleton, so callers can display, crop or download
 * images by URL or resource id and clear its caches. Every method builds a fresh ImageConfigImpl
 * through its builder and hands it, with the application context from getApp(), to the one loader
 * fetched when the singleton is created. The display methods set a view target, cache strategy 4
 * and usually cross-fade, while the download methods set a callback and strategy 2 instead. If the
 * loader is null, every call quietly does nothing.
 */
package com.drabevan.external.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.imageloader.ImageLoaderHolder
import com.drabevan.arms.http.imageloader.glide.ImageConfigImpl
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.SingletonHolder
import executor.ExecutorPools
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ImageManager private constructor() {

    /**
     * The companion inherits SingletonHolder and passes the private constructor reference, so
     * instances come only through the companion.
     */
    companion object : SingletonHolder<ImageManager>(::ImageManager)

    /**
     * Fetched once, when the singleton is built, from the pool that ExecutorPools.current()
     * selects. It stays nullable, and each method uses a safe call rather than failing.
     */
    private var mImageLoader: ImageLoaderHolder? =
        ExecutorPools.obtain(ExecutorPools.current()).imageLoader()

    /**
     * 加载url图片到ImageView上
     */
    fun load(url: String, targetView: ImageView) {
        /**
         * Plain URL load with no placeholder or error image, only cache strategy 4 and a
         * cross-fade into targetView.
         */
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(url)
                .cacheStrategy(4)
                .isCrossFade(true)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * 加载url图片到ImageView上
     * @param placeholder 占位图id
     * @param errorPic 错误图，当图片加载失败时显示
     */
    fun load(url: String, targetView: ImageView, placeholder: Int, errorPic: Int) {
        // Same as the basic URL load, but also passes the placeholder and error resource ids
        // through unchanged.
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(url)
                .cacheStrategy(4)
                .isCrossFade(true)
                .placeholder(placeholder)
                .errorPic(errorPic)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * 加载url图片到ImageView上,并按照指定圆角显示
     */
    fun loadCorner(url: String, targetView: ImageView, radius: Int) {
        // Applies roundCorner(radius) on top of the basic URL load; radius is forwarded as given.
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(url)
                .cacheStrategy(4)
                .isCrossFade(true)
                .roundCorner(radius)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * placeholder and errorPic default to 0 and are forwarded as 0 when the caller omits them.
     */
    fun loadCircle(url: String, targetView: ImageView, placeholder: Int = 0, errorPic: Int = 0) {
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(url)
                .cacheStrategy(4)
                .isCrossFade(true)
                .isCircleCrop(true)
                .placeholder(placeholder)
                .errorPic(errorPic)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * 下载url图片
     */
    fun downLoad(url: String, file: ((drawable: Drawable) -> Unit)) {
        // Unlike the display loads, the URL first goes through RetrofitUrlManager.setUrlNotChange,
        // and the result goes to the callback instead of a view.
        mImageLoader?.loadImage(
            getApp(),
            ImageConfigImpl.builder().load(
                RetrofitUrlManager.getInstance().setUrlNotChange(url)
            )
                .cacheStrategy(2)
                .download(file)
                .build()
        )
    }

    /**
     * 直接加载资源图片
     */
    fun load(resId: Int, targetView: ImageView, crossFade: Boolean = true) {
        // crossFade is the only option the caller controls here; it defaults to true to match the
        // URL loads.
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(resId)
                .cacheStrategy(4)
                .isCrossFade(crossFade)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * Circle crop of a resource image, with no placeholder or error image set.
     */
    fun loadCircle(resId: Int, targetView: ImageView) {
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(resId)
                .cacheStrategy(4)
                .isCrossFade(true)
                .isCircleCrop(true)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * 直接加载资源图片到ImageView并按照指定大小进行圆角显示
     */
    fun loadCorner(resId: Int, targetView: ImageView, radius: Int) {
        // Resource counterpart of the URL loadCorner, with identical options.
        mImageLoader?.loadImage(
            getApp(), ImageConfigImpl.builder().load(resId)
                .cacheStrategy(4)
                .isCrossFade(true)
                .roundCorner(radius)
                .imageView(targetView)
                .build()
        )
    }

    /**
     * 下载资源图片
     */
    fun downLoad(resId: Int, file: ((drawable: Drawable) -> Unit)) {
        // The resource id is passed as is, with no URL rewriting, and strategy 2 matches the URL
        // download.
        mImageLoader?.loadImage(
            getApp(),
            ImageConfigImpl.builder().load(resId)
                .cacheStrategy(2)
                .download(file)
                .build()
        )
    }

    /**
     * The config carries only the disk-cache flag, so the loader receives a clear request with no
     * load target.
     */
    fun clearDiskCache(context: Context) {
        mImageLoader?.clear(context, ImageConfigImpl.builder().isClearDiskCache(true).build())
    }

    fun clearMemory(context: Context) {
        mImageLoader?.clear(context, ImageConfigImpl.builder().isClearMemory(true).build())
    }

    fun clearBoth(context: Context) {
        // Memory is cleared first, then disk, as two separate clear requests.
        clearMemory(context)
        clearDiskCache(context)
    }
}
