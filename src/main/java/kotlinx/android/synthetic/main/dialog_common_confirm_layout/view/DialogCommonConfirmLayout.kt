package kotlinx.android.synthetic.main.dialog_common_confirm_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * Each property here calls ViewFinder.find again on every read, because it has no backing field.
 */
public val View.layout_btns: SelfAdaptionButtons get() = ViewFinder.find(this, R.id.layout_btns, SelfAdaptionButtons::class.java)

public val View.tv_desc: TextView get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
