/*
 * Lets an Activity or Fragment reach ll_container by casting itself to ViewOwner and using a
 * private lookup through findViewByIdCached, so the receiver must implement ViewOwner or the cast
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_action_more_detail_build

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.ll_container: LinearLayout get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

val Activity.ll_container: LinearLayout get() = (this as ViewOwner).ll_container

val Fragment.ll_container: LinearLayout get() = (this as ViewOwner).ll_container
