/*
 * Exposes the item_status TextView to an Activity or Fragment that implements ViewOwner, going
 * through the private getter and findViewByIdCached on every read.
 */
package kotlinx.android.synthetic.main.lm_face_status_item_title

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

val Activity.item_status: TextView get() = (this as ViewOwner).item_status

val Fragment.item_status: TextView get() = (this as ViewOwner).item_status

private inline val ViewOwner.item_status: TextView get() = findViewByIdCached(this, R.id.item_status, TextView::class.java)
