/*
 * Gives any View the same seven typed properties that the Activity and Fragment accessors provide
 * for this layout. Each one calls ViewFinder.find with the receiver view, an R.id constant and the
 * expected class. No ViewOwner cast is involved, and because the getters have no backing field,
 * every read calls ViewFinder.find again.
 */
package kotlinx.android.synthetic.main.access_mp_fail_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.btn_next: Button
    get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

public val View.btn_pre: Button
    get() = ViewFinder.find(this, R.id.btn_pre, Button::class.java)

public val View.cb_desc: CheckBox
    get() = ViewFinder.find(this, R.id.cb_desc, CheckBox::class.java)

public val View.iv_tips: ImageView
    get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

public val View.layout_checkBox: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_checkBox, ConstraintLayout::class.java)

public val View.tv_accessTips: TextView
    get() = ViewFinder.find(this, R.id.tv_accessTips, TextView::class.java)

/**
 * The same R.id.tv_lightTips constant is used by the Activity and Fragment versions, so all three
 * forms look up one id.
 */
public val View.tv_lightTips: TextView
    get() = ViewFinder.find(this, R.id.tv_lightTips, TextView::class.java)
