/*
 * Gives any View the same five lookups as the Activity and Fragment properties. Each getter calls
 * ViewFinder.find with the receiver, the R.id constant and the declared widget class.
 */
package kotlinx.android.synthetic.main.widget_no_status_switch_layout.view

/**
 * The property has no backing field, so every read repeats the ViewFinder.find call. No receiver cast is
 * needed.
 */
val android.view.View.iv_loading: android.widget.ProgressBar
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_loading,
      android.widget.ProgressBar::class.java)

/**
 * This root_view is separate from the framework's View.rootView and looks up the view with id
 * R.id.root_view through ViewFinder.find.
 */
val android.view.View.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.root_view,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.switch_view: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_view,
      android.widget.ImageView::class.java)

val android.view.View.tv_lef_sub_info: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_lef_sub_info,
      android.widget.TextView::class.java)

val android.view.View.tv_left_main_info: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_left_main_info,
      android.widget.TextView::class.java)
