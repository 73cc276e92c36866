/*
 * Looks up the list item's tv_content TextView from any View receiver by calling ViewFinder.find
 * on every read.
 */
package kotlinx.android.synthetic.main.access_ios_style_list_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

public val View.tv_content: TextView
    get() = ViewFinder.find(this, ViewIds.tv_content , android.widget.TextView::class.java)
