/*
 * Gives any View typed access to the pet countdown views by calling ViewFinder.find with the
 * receiver, the id and the view class on every read. Compared with the non-pet view file, it has
 * cl_container and lacks the two barriers. The same property names also exist in other packages,
 * so the import at a call site decides which set applies.
 */
@file:JvmName("LayoutBgIconCountdownControlForPetKt")

package kotlinx.android.synthetic.main.layout_bg_icon_countdown_control_for_pet.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.cl_container: ConstraintLayout
get() = ViewFinder.find(this, R.id.cl_container, ConstraintLayout::class.java)

val View.iv_device_view: ImageView
get() = ViewFinder.find(this, R.id.iv_device_view, ImageView::class.java)

val View.iv_icon: ImageView
get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.tv_countdown: TextView
get() = ViewFinder.find(this, R.id.tv_countdown, TextView::class.java)

val View.tv_desc: TextView
get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.tv_status: TextView
get() = ViewFinder.find(this, R.id.tv_status, TextView::class.java)

val View.tv_temp: TextView
get() = ViewFinder.find(this, R.id.tv_temp, TextView::class.java)

val View.tv_unit: TextView
get() = ViewFinder.find(this, R.id.tv_unit, TextView::class.java)
