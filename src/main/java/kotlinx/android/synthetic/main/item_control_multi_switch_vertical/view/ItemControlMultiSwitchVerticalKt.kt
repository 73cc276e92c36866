/*
 * Gives any View typed accessors for the child views of one item layout. Each function passes the
 * receiver, one R.id constant and the expected class to ViewFinder.find, and returns the result as
 * that class. The functions share no state. The @JvmName on each one fixes the JVM method name to
 * the get-prefixed form shown.
 */
package kotlinx.android.synthetic.main.item_control_multi_switch_vertical.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * In ConstraintLayout a Group applies its own visibility to every view it references, so this one
 * handle can show or hide those views together.
 */
@JvmName(name = "getGroup_button_one")
public fun android.view.View.getGroup_button_one(): androidx.constraintlayout.widget.Group = ViewFinder.find(this, R.id.group_button_one, androidx.constraintlayout.widget.Group::class.java)

@JvmName(name = "getGroup_button_two")
public fun android.view.View.getGroup_button_two(): androidx.constraintlayout.widget.Group = ViewFinder.find(this, R.id.group_button_two, androidx.constraintlayout.widget.Group::class.java)

@JvmName(name = "getIv_bg_one")
public fun android.view.View.getIv_bg_one(): androidx.constraintlayout.widget.ConstraintLayout = ViewFinder.find(this, R.id.iv_bg_one, androidx.constraintlayout.widget.ConstraintLayout::class.java)

@JvmName(name = "getIv_bg_two")
public fun android.view.View.getIv_bg_two(): androidx.constraintlayout.widget.ConstraintLayout = ViewFinder.find(this, R.id.iv_bg_two, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Typed as the app's own SpinView rather than a framework widget, so callers get its members
 * without casting.
 */
@JvmName(name = "getIv_button_loading_one")
public fun android.view.View.getIv_button_loading_one(): com.evririo.melnovik.common.ui.loading.SpinView = ViewFinder.find(this, R.id.iv_button_loading_one, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

@JvmName(name = "getIv_button_loading_two")
public fun android.view.View.getIv_button_loading_two(): com.evririo.melnovik.common.ui.loading.SpinView = ViewFinder.find(this, R.id.iv_button_loading_two, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

@JvmName(name = "getIv_button_one")
public fun android.view.View.getIv_button_one(): android.widget.ImageView = ViewFinder.find(this, R.id.iv_button_one, android.widget.ImageView::class.java)

@JvmName(name = "getIv_button_status_one")
public fun android.view.View.getIv_button_status_one(): android.widget.ImageView = ViewFinder.find(this, R.id.iv_button_status_one, android.widget.ImageView::class.java)

@JvmName(name = "getIv_button_status_two")
public fun android.view.View.getIv_button_status_two(): android.widget.ImageView = ViewFinder.find(this, R.id.iv_button_status_two, android.widget.ImageView::class.java)

@JvmName(name = "getIv_button_two")
public fun android.view.View.getIv_button_two(): android.widget.ImageView = ViewFinder.find(this, R.id.iv_button_two, android.widget.ImageView::class.java)

/**
 * This pair uses numeric suffixes while the rest use _one and _two. The function names mirror the
 * resource ids, so renaming an id means renaming its accessor to match.
 */
@JvmName(name = "getTv_button_1")
public fun android.view.View.getTv_button_1(): android.widget.TextView = ViewFinder.find(this, R.id.tv_button_1, android.widget.TextView::class.java)

@JvmName(name = "getTv_button_2")
public fun android.view.View.getTv_button_2(): android.widget.TextView = ViewFinder.find(this, R.id.tv_button_2, android.widget.TextView::class.java)
