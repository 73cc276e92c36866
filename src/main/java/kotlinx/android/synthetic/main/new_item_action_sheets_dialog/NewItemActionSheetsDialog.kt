/*
 * Exposes four views of an action-sheet item layout as extension properties on Activity and
 * Fragment, each found by id through findViewByIdCached. Every public getter casts its receiver to
 * ViewOwner with as, so the Activity or Fragment must implement ViewOwner; if it does not, the
 * read throws ClassCastException before any lookup. The getters have no backing field, so each
 * read repeats the call.
 */
package kotlinx.android.synthetic.main.new_item_action_sheets_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * These private ViewOwner getters pass the owner straight to findViewByIdCached with no cast, and
 * they can be seen only inside this file.
 */
private val ViewOwner.tv_action_sheet: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_action_sheet, TextView::class.java)
private val ViewOwner.iv_select: android.widget.ImageView get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)
private val ViewOwner.iv_state: android.widget.ImageView get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)
private val ViewOwner.ll: androidx.constraintlayout.widget.ConstraintLayout get() = findViewByIdCached(this, R.id.ll, ConstraintLayout::class.java)
/**
 * run rebinds this to the cast result, so the call gets the Activity typed as ViewOwner, together
 * with the id and the expected TextView class.
 */
val Activity.tv_action_sheet: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_action_sheet, TextView::class.java) }
val Activity.iv_select: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_select, ImageView::class.java) }
val Activity.iv_state: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_state, ImageView::class.java) }
val Activity.ll: androidx.constraintlayout.widget.ConstraintLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ll, ConstraintLayout::class.java) }
/**
 * These have the same names as the Activity getters, and Kotlin picks the Fragment version by the
 * receiver's type.
 */
val Fragment.tv_action_sheet: android.widget.TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_action_sheet, TextView::class.java) }
val Fragment.iv_select: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_select, ImageView::class.java) }
val Fragment.iv_state: android.widget.ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_state, ImageView::class.java) }
val Fragment.ll: androidx.constraintlayout.widget.ConstraintLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ll, ConstraintLayout::class.java) }
