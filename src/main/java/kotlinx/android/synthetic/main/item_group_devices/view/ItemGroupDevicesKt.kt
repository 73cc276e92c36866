/*
 * Resolves the cell, container and iv_status views beneath a given View through ViewFinder.find,
 * passing the receiver, the R.id and the exact class so each result comes back as CommonCell,
 * CustomCardView or AppCompatImageView.
 */
package kotlinx.android.synthetic.main.item_group_devices.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.sdk.rm.extra.common.views.CustomCardView
import com.evririo.melnovik.R

val View.cell: CommonCell get() = ViewFinder.find(this, R.id.cell, CommonCell::class.java)

val View.container: CustomCardView get() = ViewFinder.find(this, R.id.container, CustomCardView::class.java)

val View.iv_status: AppCompatImageView
    get() = ViewFinder.find(this, R.id.iv_status, AppCompatImageView::class.java)
