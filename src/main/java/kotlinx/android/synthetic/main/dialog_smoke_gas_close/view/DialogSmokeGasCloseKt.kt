@file:JvmName("DialogSmokeGasCloseKt")

package kotlinx.android.synthetic.main.dialog_smoke_gas_close.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * Every property here is a getter with no backing field, so each read calls ViewFinder.find again with the
 * receiver view, the R.id constant and the expected class. Keep the result in a local when it is
 * read repeatedly.
 */
public val View.iv_check: ImageView
  get() = ViewFinder.find(this, R.id.iv_check, android.widget.ImageView::class.java)

public val View.layout_agree_confirm: LinearLayout
  get() = ViewFinder.find(this, R.id.layout_agree_confirm, android.widget.LinearLayout::class.java)

/**
 * layout_btns is typed as SelfAdaptionButtons rather than a platform widget, so the class argument
 * must name that same type.
 */
public val View.layout_btns: SelfAdaptionButtons
  get() = ViewFinder.find(this, R.id.layout_btns, SelfAdaptionButtons::class.java)

public val View.rl: RelativeLayout
  get() = ViewFinder.find(this, R.id.rl, android.widget.RelativeLayout::class.java)

public val View.tv_agree_tip: TextView
  get() = ViewFinder.find(this, R.id.tv_agree_tip, android.widget.TextView::class.java)

public val View.tv_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_desc, android.widget.TextView::class.java)

public val View.tv_desc_mute: TextView
  get() = ViewFinder.find(this, R.id.tv_desc_mute, android.widget.TextView::class.java)

public val View.tv_rv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_rv_title, android.widget.TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
