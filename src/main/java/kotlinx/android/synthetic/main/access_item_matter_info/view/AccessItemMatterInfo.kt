/*
 * View extensions for the matter-info item layout that call ViewFinder.find with the receiver, an
 * id and the expected class. Here item_container is a RoundCardView, while the eco-info package
 * types the same id as ConstraintLayout, so the imported package decides the type.
 */
package kotlinx.android.synthetic.main.access_item_matter_info.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.RoundCardView

val View.item_container: RoundCardView
    get() = ViewFinder.find(this, R.id.item_container, com.drabevan.moudle.access.ui.widget.RoundCardView::class.java)

val View.item_info: CommonCell
    get() = ViewFinder.find(this, R.id.item_info, com.drabevan.commonui.cell.CommonCell::class.java)
