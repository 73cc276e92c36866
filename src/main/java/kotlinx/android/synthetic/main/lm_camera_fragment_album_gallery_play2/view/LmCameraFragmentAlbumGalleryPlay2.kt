/*
 * Gives every View typed properties for five child widgets, each found by passing the receiver, an
 * id from the camera module's R class and the expected class to ViewFinder.find. The getters store
 * nothing, so each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_album_gallery_play2.view

val android.view.View.iv_back: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_back, android.widget.ImageView::class.java)

val android.view.View.iv_mute: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_mute, android.widget.ImageView::class.java)

val android.view.View.loading: com.drabevan.commonui.loading.LoadingLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

/**
 * These types are non-null, so callers use the widgets without safe calls.
 */
val android.view.View.refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val android.view.View.viewPager: androidx.viewpager2.widget.ViewPager2
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.viewPager, androidx.viewpager2.widget.ViewPager2::class.java)
