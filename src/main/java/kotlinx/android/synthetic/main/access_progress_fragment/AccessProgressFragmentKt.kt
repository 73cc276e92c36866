/*
 * Exposes the views of the access_progress_fragment layout, two images, a RoundProgressBar and a
 * text view, as typed properties on Activity and Fragment. Each public getter casts its receiver
 * to ViewOwner and passes the receiver, an R.id constant and the class to findViewByIdCached. A
 * receiver that does not implement ViewOwner makes the cast throw ClassCastException. The getters
 * store nothing, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.access_progress_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R

private val ViewOwner.iv_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private val ViewOwner.iv_tips_2: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips_2, ImageView::class.java)

private val ViewOwner.round_progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.round_progress_bar,
            RoundProgressBar::class.java)

private val ViewOwner.tv_accessTips: TextView
    get() = findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

/**
 * This getter makes exactly the same call as Activity.iv_tips in the mp_fail package. Which view
 * it returns therefore depends on the layout the owner holds, not on which package a call site
 * imports.
 */
public val Activity.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

public val Activity.iv_tips_2: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips_2, ImageView::class.java)

public val Activity.round_progress_bar: RoundProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.round_progress_bar,
            RoundProgressBar::class.java)

public val Activity.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

/**
 * The Fragment versions mirror the Activity ones id for id. The cast is applied to the Fragment
 * itself, so the Fragment class must implement ViewOwner.
 */
public val Fragment.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

public val Fragment.iv_tips_2: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips_2, ImageView::class.java)

public val Fragment.round_progress_bar: RoundProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.round_progress_bar,
            RoundProgressBar::class.java)

/**
 * R.id.tv_accessTips is also used by the mp_fail accessors, so both packages look up the same id.
 */
public val Fragment.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)
