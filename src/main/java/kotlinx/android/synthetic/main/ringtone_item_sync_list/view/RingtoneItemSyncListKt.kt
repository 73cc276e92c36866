/*
 * Gives any View typed access to the sync-list item's child views, each getter passing the
 * receiver, an R.id and the expected class to ViewFinder.find. Unlike the Activity and Fragment
 * set, no ViewOwner cast is involved, so the receiver only needs to be a View.
 */
package kotlinx.android.synthetic.main.ringtone_item_sync_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.iv_select: ImageView
    get() =
            ViewFinder.find(this, R.id.iv_select, ImageView::class.java)

public val View.line: View
    get() =
            ViewFinder.find(this, R.id.line, View::class.java)

/**
 * LinearLayout here, but RelativeLayout under the same name in the result-list view package.
 */
public val View.ll_item_layout: LinearLayout
    get() =
            ViewFinder.find(this, R.id.ll_item_layout, LinearLayout::class.java)

public val View.remove_ringtone: TextView
    get() =
            ViewFinder.find(this, R.id.remove_ringtone, TextView::class.java)

public val View.tv_ringtone_duration: TextView
    get() =
            ViewFinder.find(this, R.id.tv_ringtone_duration, TextView::class.java)

public val View.tv_ringtone_name: TextView
    get() =
            ViewFinder.find(this, R.id.tv_ringtone_name, TextView::class.java)

public val View.tv_ringtone_status: TextView
    get() =
            ViewFinder.find(this, R.id.tv_ringtone_status, TextView::class.java)
