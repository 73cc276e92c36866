/*
 * Exposes the three views of the function-explain item layout on Activity and Fragment: the root
 * ConstraintLayout, the picture and the tip text. Each getter goes through
 * ViewOwner.findViewByIdCached with its id and class. The class argument and the declared property
 * type are written separately and must agree. For example, iv_pic pairs ImageView::class.java with
 * an ImageView result.
 */
package kotlinx.android.synthetic.main.layout_function_explain_item_view

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.fragment_root_layout: ConstraintLayout
       get() = findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

private val ViewOwner.iv_pic: ImageView
       get() = findViewByIdCached(this, R.id.iv_pic, ImageView::class.java)

private val ViewOwner.tv_tip: TextView
       get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Activity.fragment_root_layout: ConstraintLayout
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fragment_root_layout, ConstraintLayout::class.java) }

public val Activity.iv_pic: ImageView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_pic, ImageView::class.java) }

/**
 * R.id.tv_tip is also used by the first-time tip widget, so the id alone does not tell the two
 * layouts apart. The package that is imported decides which getter is used.
 */
public val Activity.tv_tip: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

public val Fragment.fragment_root_layout: ConstraintLayout
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fragment_root_layout, ConstraintLayout::class.java) }

public val Fragment.iv_pic: ImageView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_pic, ImageView::class.java) }

/**
 * Throws ClassCastException on read if the Fragment does not implement ViewOwner.
 */
public val Fragment.tv_tip: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }
