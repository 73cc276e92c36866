/*
 * Provides the et_scene_edit view on Activity and Fragment as an EdittextOutlinedBorderView from
 * the scenedialog package, looked up through findViewByIdCached on the receiver cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.item_scene_edittext_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog.EdittextOutlinedBorderView

private val ViewOwner.et_scene_edit: EdittextOutlinedBorderView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.et_scene_edit, EdittextOutlinedBorderView::class.java)

/**
 * A receiver that is not a ViewOwner makes the cast throw ClassCastException.
 */
val Activity.et_scene_edit: EdittextOutlinedBorderView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.et_scene_edit, EdittextOutlinedBorderView::class.java)

val Fragment.et_scene_edit: EdittextOutlinedBorderView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.et_scene_edit, EdittextOutlinedBorderView::class.java)
