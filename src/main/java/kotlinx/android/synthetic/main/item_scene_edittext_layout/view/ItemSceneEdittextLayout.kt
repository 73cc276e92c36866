/*
 * Reads et_scene_edit under any View as an EdittextOutlinedBorderView by passing the View, the id
 * and the class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.item_scene_edittext_layout.view

import android.view.View
import com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog.EdittextOutlinedBorderView

val View.et_scene_edit: EdittextOutlinedBorderView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.et_scene_edit, EdittextOutlinedBorderView::class.java)
