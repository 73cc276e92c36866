package kotlinx.android.synthetic.main.layout_full_width_button.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Every read runs ViewFinder.find again, since an extension property has no backing field to keep the
 * result.
 */
public val View.button: TextView get() = ViewFinder.find(this, R.id.button, TextView::class.java)

public val View.line_top: View get() = ViewFinder.find(this, R.id.line_top, View::class.java)

public val View.view_line_bottom: View get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

public val View.view_shadow_top: View get() = ViewFinder.find(this, R.id.view_shadow_top, View::class.java)
