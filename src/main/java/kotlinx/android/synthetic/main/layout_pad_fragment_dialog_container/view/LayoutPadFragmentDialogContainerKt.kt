package kotlinx.android.synthetic.main.layout_pad_fragment_dialog_container.view

import android.view.View
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.pad.base.view.RoundedCornerLayout

/**
 * There is no backing field, so each read calls d_2.a again.
 */
val View.dialog_container: RoundedCornerLayout
    get() = d_2.a(this, R.id.dialog_container, RoundedCornerLayout::class.java)
