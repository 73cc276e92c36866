package kotlinx.android.synthetic.main.access_item_switch_access.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Non-null type; every read calls ViewFinder.find again with this view.
 */
public val View.line: View
    get() = ViewFinder.find(this, R.id.line, View::class.java)

public val View.tv_name: TextView
    get() = ViewFinder.find(this, R.id.tv_name, TextView::class.java)
