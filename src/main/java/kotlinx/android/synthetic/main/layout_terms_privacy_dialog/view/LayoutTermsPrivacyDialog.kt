package kotlinx.android.synthetic.main.layout_terms_privacy_dialog.view

import android.view.View
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These use the same ids as the Activity and Fragment properties of this layout, but are read from
 * a View through ViewFinder.find. No cast of the receiver is made.
 */
public val View.horizontal_line_one: View
get() = ViewFinder.find(this, R.id.horizontal_line_one, View::class.java)

public val View.horizontal_line_two: View
get() = ViewFinder.find(this, R.id.horizontal_line_two, View::class.java)

public val View.margin_space: Space
get() = ViewFinder.find(this, R.id.margin_space, Space::class.java)

public val View.sv_content: ScrollView
get() = ViewFinder.find(this, R.id.sv_content, ScrollView::class.java)

public val View.tv_agree: TextView
get() = ViewFinder.find(this, R.id.tv_agree, TextView::class.java)

public val View.tv_content: TextView
get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_disagree: TextView
get() = ViewFinder.find(this, R.id.tv_disagree, TextView::class.java)

public val View.tv_privacy_content: TextView
get() = ViewFinder.find(this, R.id.tv_privacy_content, TextView::class.java)
