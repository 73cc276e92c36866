/*
 * Provides Activity and Fragment extension properties for five widgets. Each one casts the
 * receiver to ViewOwner and calls findViewByIdCached with the receiver, an R.id constant and the
 * class the result is typed as. The cast is checked only at run time, so a host that does not
 * implement ViewOwner fails with ClassCastException on the first read. Private ViewOwner versions
 * repeat the same lookups without the cast.
 */
@file:JvmName("LmCameraFragmentAlbumGalleryPlay2Kt")

package kotlinx.android.synthetic.main.lm_camera_fragment_album_gallery_play2

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Activity.iv_back: android.widget.ImageView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.iv_back, android.widget.ImageView::class.java)

val Activity.viewPager: androidx.viewpager2.widget.ViewPager2 get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.viewPager, androidx.viewpager2.widget.ViewPager2::class.java)

/**
 * SmartRefreshLayout comes from a third-party library, so its class must be on the compile
 * classpath of any module that reads this property.
 */
val Activity.refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

/**
 * LoadingLayout is a class from the app's common UI module, not an Android widget. As with the
 * other lookups, the id and that class must agree.
 */
val Activity.loading: com.drabevan.commonui.loading.LoadingLayout get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

val Activity.iv_mute: android.widget.ImageView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.iv_mute, android.widget.ImageView::class.java)

/**
 * The Fragment getters pass the Fragment itself, not its root view, as the owner argument, so the
 * lookup goes through whatever ViewOwner does with that receiver.
 */
val Fragment.iv_back: android.widget.ImageView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.iv_back, android.widget.ImageView::class.java)

val Fragment.viewPager: androidx.viewpager2.widget.ViewPager2 get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.viewPager, androidx.viewpager2.widget.ViewPager2::class.java)

val Fragment.refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val Fragment.loading: com.drabevan.commonui.loading.LoadingLayout get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

val Fragment.iv_mute: android.widget.ImageView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.iv_mute, android.widget.ImageView::class.java)

private val ViewOwner.iv_back: android.widget.ImageView get()  =
      findViewByIdCached(this, R.id.iv_back, android.widget.ImageView::class.java)

private val ViewOwner.viewPager: androidx.viewpager2.widget.ViewPager2 get()  =
      findViewByIdCached(this, R.id.viewPager, androidx.viewpager2.widget.ViewPager2::class.java)

private val ViewOwner.refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout get()  =
      findViewByIdCached(this, R.id.refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

private val ViewOwner.loading: com.drabevan.commonui.loading.LoadingLayout get()  =
      findViewByIdCached(this, R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

private val ViewOwner.iv_mute: android.widget.ImageView get()  =
      findViewByIdCached(this, R.id.iv_mute, android.widget.ImageView::class.java)
