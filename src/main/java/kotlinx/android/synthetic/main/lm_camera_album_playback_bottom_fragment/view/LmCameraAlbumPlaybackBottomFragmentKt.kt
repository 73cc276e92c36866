/*
 * Gives any View typed read-only properties for the children of one layout, each found by its
 * resource id from com.drabevan.module.camera.R.id. Every getter passes the receiver, the id and
 * the expected class to com.cytavel.kace.ViewFinder.find and returns the result. Nothing is
 * stored, so each read repeats the lookup, and a caller that reads the same child often can keep
 * its own reference.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_bottom_fragment.view

public val android.view.View.cl_root_layout: androidx.constraintlayout.widget.ConstraintLayout
        /**
         * JvmName fixes the static getter name that Java sees, so Java callers write
         * getCl_root_layout(view).
         */
        @kotlin.jvm.JvmName("getCl_root_layout")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.cl_root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val android.view.View.delete_all: android.widget.TextView
        @kotlin.jvm.JvmName("getDelete_all")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.delete_all, android.widget.TextView::class.java)

public val android.view.View.delete_layout: android.widget.LinearLayout
        @kotlin.jvm.JvmName("getDelete_layout")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.delete_layout, android.widget.LinearLayout::class.java)

/**
 * delete_all and delete_selection have the same type and differ only in their id, so swapping the
 * ids would still compile but bind the wrong view.
 */
public val android.view.View.delete_selection: android.widget.TextView
        @kotlin.jvm.JvmName("getDelete_selection")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.delete_selection, android.widget.TextView::class.java)

public val android.view.View.fl_container: android.widget.FrameLayout
        @kotlin.jvm.JvmName("getFl_container")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_container, android.widget.FrameLayout::class.java)

public val android.view.View.fl_tips_dialog: android.widget.FrameLayout
        @kotlin.jvm.JvmName("getFl_tips_dialog")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_tips_dialog, android.widget.FrameLayout::class.java)

public val android.view.View.fl_view_pager_bottom: android.widget.FrameLayout
        @kotlin.jvm.JvmName("getFl_view_pager_bottom")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_view_pager_bottom, android.widget.FrameLayout::class.java)

public val android.view.View.tv_storage_duration_reminder: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_storage_duration_reminder")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_storage_duration_reminder, android.widget.TextView::class.java)

public val android.view.View.tv_tips: android.widget.TextView
        @kotlin.jvm.JvmName("getTv_tips")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_tips, android.widget.TextView::class.java)

/**
 * The class literal names a project view type and must match the declared property type whenever
 * either one changes.
 */
public val android.view.View.upper_bubble_dialog_view: com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
        @kotlin.jvm.JvmName("getUpper_bubble_dialog_view")
        get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.upper_bubble_dialog_view, com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView::class.java)
