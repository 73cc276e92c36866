/*
 * Gives an Activity or Fragment the dialog_container view as a RoundedCornerLayout, looked up by
 * its melnovik R id through ViewOwner.findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_pad_fragment_dialog_container

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.pad.base.view.RoundedCornerLayout

private val ViewOwner.dialog_container: RoundedCornerLayout
    get() = findViewByIdCached(this, R.id.dialog_container, RoundedCornerLayout::class.java)

/**
 * The Activity must implement ViewOwner, or the cast throws ClassCastException.
 */
val Activity.dialog_container: RoundedCornerLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, RoundedCornerLayout::class.java)

val Fragment.dialog_container: RoundedCornerLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, RoundedCornerLayout::class.java)
