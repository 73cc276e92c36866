/*
 * Offers the same six views as View extensions for code that holds an inflated view rather than an
 * Activity or Fragment. Each getter calls ViewFinder.find on the receiver with the id and class.
 */
package kotlinx.android.synthetic.main.access_item_thread_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

/**
 * No cast happens here, so any View receiver compiles and is passed straight to ViewFinder.find.
 */
public val View.divider: View
    get() = ViewFinder.find(this, R.id.divider, View::class.java)

/**
 * The class argument fixes the declared result type, here RoundCardView, and the matching
 * CommonCell, ImageView and TextView getters follow the same pattern.
 */
public val View.item_container: RoundCardView
    get() = ViewFinder.find(this, R.id.item_container, RoundCardView::class.java)

public val View.item_info: CommonCell
    get() = ViewFinder.find(this, R.id.item_info, CommonCell::class.java)

/**
 * The result is declared non-null, so the compiler asks callers for no null check.
 */
public val View.iv_check: ImageView
    get() = ViewFinder.find(this, R.id.iv_check, ImageView::class.java)

public val View.tv_no_device: TextView
    get() = ViewFinder.find(this, R.id.tv_no_device, TextView::class.java)

public val View.tv_primary: TextView
    get() = ViewFinder.find(this, R.id.tv_primary, TextView::class.java)
