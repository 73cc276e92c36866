/*
 * Extension properties on android.view.View give typed access to the child views of one item
 * layout. Every read passes the receiver, an id from com.drabevan.module.camera.R and the expected
 * class to ViewFinder.find. No field here keeps a result, so each read makes a new find call.
 * Several of these names are also declared in other synthetic packages, so the import a caller
 * picks decides which id and type a name resolves to.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data3.view

// Each property looks up the layout's view by id on the receiver view, typed to the given class.
val android.view.View.checkbox: android.widget.CheckBox
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * The declared type and the class argument must change together; if the widget type in the layout
 * changes, both need updating.
 */
val android.view.View.content: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.fl_state: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_state, android.widget.FrameLayout::class.java)

/**
 * The type is the module's own RoundImageView, so the view with this id in the layout has to be of
 * that custom class.
 */
val android.view.View.iv_icon: com.drabevan.module.camera.ui.RoundImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon, com.drabevan.module.camera.ui.RoundImageView::class.java)

val android.view.View.iv_play_state: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_play_state, android.widget.ImageView::class.java)

val android.view.View.iv_type_icon_portrait: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_type_icon_portrait, android.widget.ImageView::class.java)

/**
 * Like iv_icon, this depends on a camera-module widget class, RoundProgressBar, rather than a
 * platform one.
 */
val android.view.View.progress_bar: com.drabevan.module.camera.ui.RoundProgressBar
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.progress_bar, com.drabevan.module.camera.ui.RoundProgressBar::class.java)

val android.view.View.tv_content: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_content, android.widget.TextView::class.java)

val android.view.View.tv_open_info: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_open_info, android.widget.TextView::class.java)

val android.view.View.tv_sub_content: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_content, android.widget.TextView::class.java)

val android.view.View.tv_time_tips: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_time_tips, android.widget.TextView::class.java)
