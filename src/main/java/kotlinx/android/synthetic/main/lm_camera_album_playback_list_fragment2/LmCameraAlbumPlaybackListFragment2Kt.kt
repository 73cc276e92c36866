/*
 * Gives Activity and Fragment receivers typed properties for the children of one layout. Each
 * public property casts its receiver to com.cytavel.kace.ViewOwner and reads the private property
 * of the same name. That private property calls findViewByIdCached on the owner with the resource
 * id and the expected class. Every lookup therefore goes through one path per owner, and the
 * Activity and Fragment sets differ only in their receiver type. The names overlap those in the
 * .view package and the bottom-fragment package, so the import decides which one applies.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_list_fragment2

/**
 * Only these private accessors call into the owner. The owner is passed both as the receiver and
 * as the first argument, and each id and class literal must stay paired with the declared property
 * type.
 */
private val com.cytavel.kace.ViewOwner.fl_content: android.widget.FrameLayout
        @kotlin.jvm.JvmName("getFl_content")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.fl_content, 				android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.loading_progress: android.widget.ProgressBar
        @kotlin.jvm.JvmName("getLoading_progress")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.loading_progress, 				android.widget.ProgressBar::class.java)

/**
 * NestedScrollableHost is a project class in the album package, so renaming or moving it means
 * updating both the property type and the class literal here.
 */
private val com.cytavel.kace.ViewOwner.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
        @kotlin.jvm.JvmName("getNsh_list_layout")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.nsh_list_layout, 				com.drabevan.module.camera.melnovik.album.NestedScrollableHost::class.java)

private val com.cytavel.kace.ViewOwner.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
        @kotlin.jvm.JvmName("getPublic_tips_layout")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_tips_layout, 				androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val com.cytavel.kace.ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView
        @kotlin.jvm.JvmName("getRv_items")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.rv_items, 				androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * SmartRefreshLayout comes from the com.scwang.smartrefresh library, and this property type ties
 * the file to that dependency.
 */
private val com.cytavel.kace.ViewOwner.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
        @kotlin.jvm.JvmName("getSwipe_refresh_layout")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.swipe_refresh_layout, 				com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

private val com.cytavel.kace.ViewOwner.tv_btn: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_btn")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, 				android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_current_play_item: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_current_play_item")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_current_play_item, 				android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_tips: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_tips")
        get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_tips, 				android.widget.TextView::class.java)

/**
 * The Activity accessors cast the receiver to com.cytavel.kace.ViewOwner. An Activity that is not of that
 * type compiles fine but throws ClassCastException on the first read.
 */
public val android.app.Activity.fl_content: android.widget.FrameLayout
        /**
         * The cast is what makes this property work. Its static type is ViewOwner, so .fl_content
         * resolves to the private ViewOwner accessor above. Without the cast, the call would
         * resolve to this Activity property itself and recurse until the stack overflows.
         */
        @kotlin.jvm.JvmName("getFl_content")
        get() = (this as com.cytavel.kace.ViewOwner).fl_content

/**
 * This file has three getters with JvmName getLoading_progress, and the JVM tells them apart by
 * the type of the receiver parameter: ViewOwner, Activity or Fragment.
 */
public val android.app.Activity.loading_progress: android.widget.ProgressBar
        @kotlin.jvm.JvmName("getLoading_progress")
        get() = (this as com.cytavel.kace.ViewOwner).loading_progress

public val android.app.Activity.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
        @kotlin.jvm.JvmName("getNsh_list_layout")
        get() = (this as com.cytavel.kace.ViewOwner).nsh_list_layout

public val android.app.Activity.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
        @kotlin.jvm.JvmName("getPublic_tips_layout")
        get() = (this as com.cytavel.kace.ViewOwner).public_tips_layout

public val android.app.Activity.rv_items: androidx.recyclerview.widget.RecyclerView
        @kotlin.jvm.JvmName("getRv_items")
        get() = (this as com.cytavel.kace.ViewOwner).rv_items

public val android.app.Activity.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
        @kotlin.jvm.JvmName("getSwipe_refresh_layout")
        get() = (this as com.cytavel.kace.ViewOwner).swipe_refresh_layout

public val android.app.Activity.tv_btn: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_btn")
        get() = (this as com.cytavel.kace.ViewOwner).tv_btn

public val android.app.Activity.tv_current_play_item: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_current_play_item")
        get() = (this as com.cytavel.kace.ViewOwner).tv_current_play_item

public val android.app.Activity.tv_tips: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_tips")
        get() = (this as com.cytavel.kace.ViewOwner).tv_tips

/**
 * The Fragment accessors use the same cast, so a Fragment that is not a com.cytavel.kace.ViewOwner throws
 * ClassCastException when any of these properties is read.
 */
public val androidx.fragment.app.Fragment.fl_content: android.widget.FrameLayout
        /**
         * The Fragment accessors mirror the Activity ones one for one. Adding a view id therefore
         * means adding one private ViewOwner accessor plus one public property for each receiver
         * type.
         */
        @kotlin.jvm.JvmName("getFl_content")
        get() = (this as com.cytavel.kace.ViewOwner).fl_content

public val androidx.fragment.app.Fragment.loading_progress: android.widget.ProgressBar
        @kotlin.jvm.JvmName("getLoading_progress")
        get() = (this as com.cytavel.kace.ViewOwner).loading_progress

public val androidx.fragment.app.Fragment.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
        @kotlin.jvm.JvmName("getNsh_list_layout")
        get() = (this as com.cytavel.kace.ViewOwner).nsh_list_layout

public val androidx.fragment.app.Fragment.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
        @kotlin.jvm.JvmName("getPublic_tips_layout")
        get() = (this as com.cytavel.kace.ViewOwner).public_tips_layout

public val androidx.fragment.app.Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
        @kotlin.jvm.JvmName("getRv_items")
        get() = (this as com.cytavel.kace.ViewOwner).rv_items

public val androidx.fragment.app.Fragment.swipe_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
        @kotlin.jvm.JvmName("getSwipe_refresh_layout")
        get() = (this as com.cytavel.kace.ViewOwner).swipe_refresh_layout

public val androidx.fragment.app.Fragment.tv_btn: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_btn")
        get() = (this as com.cytavel.kace.ViewOwner).tv_btn

public val androidx.fragment.app.Fragment.tv_current_play_item: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_current_play_item")
        get() = (this as com.cytavel.kace.ViewOwner).tv_current_play_item

/**
 * Like every property here, each read casts again and calls findViewByIdCached again, so any reuse
 * of the looked-up view depends on that method.
 */
public val androidx.fragment.app.Fragment.tv_tips: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_tips")
        get() = (this as com.cytavel.kace.ViewOwner).tv_tips
