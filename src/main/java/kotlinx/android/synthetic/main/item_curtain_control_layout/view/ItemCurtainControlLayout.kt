/*
 * Gives any View the hint and curtain lookups, each a ViewFinder search under that View by R.id
 * and class. Because this is its own package, these names apply only where it is imported, apart
 * from the Fragment and Activity versions.
 */
package kotlinx.android.synthetic.main.item_curtain_control_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView

inline val View.tv_hint: android.widget.TextView
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.tv_hint, TextView::class.java)

inline val View.left_right_curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
    get() = ViewFinder.find(this, R.id.left_right_curtain_view, LeftRightCurtainView::class.java)
