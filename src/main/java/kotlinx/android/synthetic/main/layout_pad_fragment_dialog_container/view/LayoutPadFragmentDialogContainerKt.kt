package kotlinx.android.synthetic.main.layout_pad_fragment_dialog_container.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.pad.base.view.RoundedCornerLayout

/**
 * There is no backing field, so each read calls ViewFinder.find again.
 */
val View.dialog_container: RoundedCornerLayout
    get() = ViewFinder.find(this, R.id.dialog_container, RoundedCornerLayout::class.java)
