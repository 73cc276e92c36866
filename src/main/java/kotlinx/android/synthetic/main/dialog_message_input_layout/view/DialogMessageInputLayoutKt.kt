/*
 * Exposes four typed child views of a View as read-only extension properties. Each property looks
 * up its child by resource id through ViewFinder.find, passing the expected class, and repeats
 * that lookup on every read because the getters keep no backing field.
 */
package kotlinx.android.synthetic.main.dialog_message_input_layout.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The type argument and the class literal name the same type, so both must change together if the
 * layout puts a different widget under et_input.
 */
public val View.et_input: com.drabevan.commonui.ClearableEditText
    get() = ViewFinder.find<com.drabevan.commonui.ClearableEditText>(this, R.id.et_input, com.drabevan.commonui.ClearableEditText::class.java)

public val View.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons
    get() = ViewFinder.find<com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons>(this, R.id.layout_btns, com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

public val View.tv_desc: android.widget.TextView
    get() = ViewFinder.find<android.widget.TextView>(this, R.id.tv_desc, android.widget.TextView::class.java)

public val View.tv_title: android.widget.TextView
    get() = ViewFinder.find<android.widget.TextView>(this, R.id.tv_title, android.widget.TextView::class.java)
