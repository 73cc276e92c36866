/*
 * Offers the same four item widgets as the Activity and Fragment properties, but on any View
 * receiver through ViewFinder.find. It therefore needs no cast and works on an item view directly.
 */
package kotlinx.android.synthetic.main.dialog_condition_choose_item.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.container: LinearLayout
  get() = ViewFinder.find(this, R.id.container, android.widget.LinearLayout::class.java)

public val View.state_flag: View
  get() = ViewFinder.find(this, R.id.state_flag, android.view.View::class.java)

public val View.item_title: TextView
  get() = ViewFinder.find(this, R.id.item_title, android.widget.TextView::class.java)

public val View.tv_second_content: TextView
  get() = ViewFinder.find(this, R.id.tv_second_content, android.widget.TextView::class.java)
