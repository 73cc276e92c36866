/*
 * Gives any View a remove_item property that resolves R.id.remove_item through ViewFinder.find,
 * starting from that view and typed as CommonCell.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_remove.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.facemanager.R

val View.remove_item: CommonCell
    get() = ViewFinder.find(this, R.id.remove_item, CommonCell::class.java)
