/*
 * Provides typed getters for the empty-log item views on Fragment and Activity receivers. Each
 * read casts the receiver to ViewOwner and calls findViewByIdCached with the id and the expected
 * class, so the receiver must implement ViewOwner or the read throws ClassCastException. The
 * private ViewOwner variants make the same call without a cast.
 */
package kotlinx.android.synthetic.main.item_rv_log_empty_bean

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The LinearLayout class passed here must agree with the property type; the other getters in this
 * file follow the same pairing of id, class and declared type.
 */
public val Fragment.ll_layout: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_layout, LinearLayout::class.java) }

public val Activity.ll_layout: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_layout, LinearLayout::class.java) }

private val ViewOwner.ll_layout: LinearLayout get() = this.findViewByIdCached(this, R.id.ll_layout, LinearLayout::class.java)

public val Fragment.iv_empty: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_empty, ImageView::class.java) }

public val Activity.iv_empty: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_empty, ImageView::class.java) }

private val ViewOwner.iv_empty: ImageView get() = this.findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

/**
 * tv_no_log and tv_no_log_content are separate ids, and each read performs its own lookup.
 */
public val Fragment.tv_no_log: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log, TextView::class.java) }

public val Activity.tv_no_log: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log, TextView::class.java) }

private val ViewOwner.tv_no_log: TextView get() = this.findViewByIdCached(this, R.id.tv_no_log, TextView::class.java)

public val Fragment.tv_no_log_content: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log_content, TextView::class.java) }

public val Activity.tv_no_log_content: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log_content, TextView::class.java) }

private val ViewOwner.tv_no_log_content: TextView get() = this.findViewByIdCached(this, R.id.tv_no_log_content, TextView::class.java)

public val Fragment.tv_no_log_btn: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log_btn, TextView::class.java) }

public val Activity.tv_no_log_btn: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_log_btn, TextView::class.java) }

/**
 * Like the other private variants, this one already requires a ViewOwner receiver, so it performs
 * no cast.
 */
private val ViewOwner.tv_no_log_btn: TextView get() = this.findViewByIdCached(this, R.id.tv_no_log_btn, TextView::class.java)
