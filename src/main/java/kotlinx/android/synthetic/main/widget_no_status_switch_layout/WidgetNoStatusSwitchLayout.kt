/*
 * Exposes the five views of this switch layout as extension properties on Activity and Fragment: a
 * ProgressBar, the ConstraintLayout root, an ImageView and two TextViews. Each public getter casts
 * its receiver to com.cytavel.kace.ViewOwner, then calls findViewByIdCached with that receiver,
 * the matching R.id constant and the class of the declared type. Nothing is stored in the
 * properties, so each read repeats the call. Private ViewOwner versions exist only for the
 * Activity set and can be used only within this file.
 */
package kotlinx.android.synthetic.main.widget_no_status_switch_layout

/**
 * The cast to com.cytavel.kace.ViewOwner comes first. An Activity that does not implement it throws
 * ClassCastException before any id is looked up.
 */
val android.app.Activity.iv_loading: android.widget.ProgressBar
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.iv_loading,
      android.widget.ProgressBar::class.java)

/**
 * The receiver is already a ViewOwner, so the lookup runs without the cast that the Activity and
 * Fragment getters need.
 */
private val com.cytavel.kace.ViewOwner.iv_loading: android.widget.ProgressBar
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_loading,
      android.widget.ProgressBar::class.java)

/**
 * The ConstraintLayout class literal and the declared return type must change together, or the
 * requested class and the property type disagree.
 */
val android.app.Activity.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.root_view,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val com.cytavel.kace.ViewOwner.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.root_view,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Declared as ImageView even though it carries the switch id, so callers get ImageView methods and
 * no checked-state API.
 */
val android.app.Activity.switch_view: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.switch_view,
      android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.switch_view: android.widget.ImageView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.switch_view,
      android.widget.ImageView::class.java)

/**
 * The property name and the R.id field share the spelling tv_lef_sub_info, so renaming one means
 * renaming the other and every caller.
 */
val android.app.Activity.tv_lef_sub_info: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_lef_sub_info: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info,
      android.widget.TextView::class.java)

val android.app.Activity.tv_left_main_info: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_left_main_info: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info,
      android.widget.TextView::class.java)

/**
 * Fragment variants need the same com.cytavel.kace.ViewOwner cast, so a Fragment without it fails on the
 * first read of any of these properties.
 */
val androidx.fragment.app.Fragment.iv_loading: android.widget.ProgressBar
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.iv_loading,
      android.widget.ProgressBar::class.java)

/**
 * Fragment getters have no private ViewOwner twin in this file, so the cast here is their only
 * route to findViewByIdCached.
 */
val androidx.fragment.app.Fragment.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.root_view,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

val androidx.fragment.app.Fragment.switch_view: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.switch_view,
      android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.tv_lef_sub_info: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info,
      android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tv_left_main_info: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info,
      android.widget.TextView::class.java)
