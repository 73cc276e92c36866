/*
 * Exposes the same device scanner dialog views as typed properties on any View receiver. Each
 * getter passes the receiver, an id from the access module's R and the expected class to
 * ViewFinder.find. Because extension properties store nothing, that call runs again on every read.
 */
package kotlinx.android.synthetic.main.access_dialog_mp_device_scanner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.tv_tips: RxTextView
    get() = ViewFinder.find(this, R.id.tv_tips, RxTextView::class.java)

public val View.group_tips: Group
    get() = ViewFinder.find(this, R.id.group_tips, Group::class.java)

public val View.list_scanner: RecyclerView
    get() = ViewFinder.find(this, R.id.list_scanner, RecyclerView::class.java)

public val View.tv_empty: RxTextView
    get() = ViewFinder.find(this, R.id.tv_empty, RxTextView::class.java)

public val View.iv_tips: ImageView
    get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

public val View.tv_bottom: RxTextView
    get() = ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)

public val View.layout_container: RxConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_container, RxConstraintLayout::class.java)
