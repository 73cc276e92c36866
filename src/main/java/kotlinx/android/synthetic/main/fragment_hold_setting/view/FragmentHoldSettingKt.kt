/*
 * Gives any View typed getters for the children of the hold-setting layout: the hold and unhold
 * rows, their selection icons, their label and description texts, and the title bar. Each getter
 * passes the receiver view, one R.id constant and the class literal of its declared type to
 * ViewFinder.find, and returns that result.
 */
@file:JvmName("FragmentHoldSettingKt")

package kotlinx.android.synthetic.main.fragment_hold_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These getters have no backing field, so every read calls ViewFinder.find again. Callers that
 * touch a view often can keep it in a local.
 */
public val View.iv_hold_sel: ImageView
        get() = ViewFinder.find(this, R.id.iv_hold_sel, ImageView::class.java)

public val View.iv_unhold_sel: ImageView
        get() = ViewFinder.find(this, R.id.iv_unhold_sel, ImageView::class.java)

public val View.layout_hold: ConstraintLayout
        get() = ViewFinder.find(this, R.id.layout_hold, ConstraintLayout::class.java)

public val View.layout_unhold: ConstraintLayout
        get() = ViewFinder.find(this, R.id.layout_unhold, ConstraintLayout::class.java)

public val View.title_bar: TitleBar
        get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_hold: TextView
        get() = ViewFinder.find(this, R.id.tv_hold, TextView::class.java)

public val View.tv_hold_desc: TextView
        get() = ViewFinder.find(this, R.id.tv_hold_desc, TextView::class.java)

public val View.tv_unhold: TextView
        get() = ViewFinder.find(this, R.id.tv_unhold, TextView::class.java)

public val View.tv_unhold_desc: TextView
        get() = ViewFinder.find(this, R.id.tv_unhold_desc, TextView::class.java)
