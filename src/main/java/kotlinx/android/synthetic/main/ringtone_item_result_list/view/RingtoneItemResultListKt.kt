/*
 * Exposes the child views of a ringtone result-list item as extension properties on View, each
 * getter passing the receiver, a resource ID and the expected widget class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.ringtone_item_result_list.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.line: View
    get() =
            ViewFinder.find(this, R.id.line, View::class.java)

/**
 * Typed as RelativeLayout here, while the sync-list item's property of the same name is a
 * LinearLayout, so the imported package decides which type callers get.
 */
public val View.ll_item_layout: RelativeLayout
    get() =
            ViewFinder.find(this, R.id.ll_item_layout, RelativeLayout::class.java)

public val View.remove_ringtone: TextView
    get() =
            ViewFinder.find(this, R.id.remove_ringtone, TextView::class.java)

public val View.tv_ringtone_name: TextView
    get() =
            ViewFinder.find(this, R.id.tv_ringtone_name, TextView::class.java)

public val View.tv_ringtone_status: TextView
    get() =
            ViewFinder.find(this, R.id.tv_ringtone_status, TextView::class.java)
