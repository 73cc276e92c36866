/*
 * Offers the same nine view lookups as the Activity and Fragment properties of the sibling
 * package, but for any View receiver. It calls com.cytavel.kace.ViewFinder.find directly instead
 * of going through a ViewOwner, so no cast is needed and each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_list_fragment2.view

public val android.view.View.fl_content: android.widget.FrameLayout
        @kotlin.jvm.JvmName("getFl_content")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_content, android.widget.FrameLayout::class.java)

public val android.view.View.loading_progress: android.widget.ProgressBar
        @kotlin.jvm.JvmName("getLoading_progress")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.loading_progress, android.widget.ProgressBar::class.java)

/**
 * The receiver should be a view whose subtree holds these ids; what happens with any other view
 * depends on ViewFinder.find.
 */
public val android.view.View.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
        @kotlin.jvm.JvmName("getNsh_list_layout")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.nsh_list_layout, com.drabevan.module.camera.melnovik.album.NestedScrollableHost::class.java)

public val android.view.View.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
        @kotlin.jvm.JvmName("getPublic_tips_layout")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_tips_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
        @kotlin.jvm.JvmName("getRv_items")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * The ids and class literals here must match those in the sibling file, since both use the same
 * set of ids from this layout.
 */
public val android.view.View.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
        @kotlin.jvm.JvmName("getSwipe_refresh_layout")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.swipe_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

public val android.view.View.tv_btn: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_btn")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)

public val android.view.View.tv_current_play_item: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_current_play_item")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_current_play_item, android.widget.TextView::class.java)

/**
 * tv_tips is also defined for View in the bottom-fragment view package, so importing both by name
 * into one file makes tv_tips on a View ambiguous.
 */
public val android.view.View.tv_tips: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_tips")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_tips, android.widget.TextView::class.java)
