package kotlinx.android.synthetic.main.dialog_common_confirm_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * Each property here calls d_2.a again on every read, because it has no backing field.
 */
public val View.layout_btns: SelfAdaptionButtons get() = d_2.a(this, R.id.layout_btns, SelfAdaptionButtons::class.java)

public val View.tv_desc: TextView get() = d_2.a(this, R.id.tv_desc, TextView::class.java)

public val View.tv_title: TextView get() = d_2.a(this, R.id.tv_title, TextView::class.java)
