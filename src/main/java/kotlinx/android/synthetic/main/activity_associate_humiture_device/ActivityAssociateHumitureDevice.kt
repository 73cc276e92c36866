/*
 * Exposes the single FrameLayout container of the associate-humiture-device layout on Activity and
 * Fragment. Both public getters cast the receiver to ViewOwner, and the read throws
 * ClassCastException if that cast fails. They then call findViewByIdCached with R.id.container and
 * FrameLayout.
 */
package kotlinx.android.synthetic.main.activity_associate_humiture_device

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

public val Activity.container: android.widget.FrameLayout
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
                       }

public val Fragment.container: android.widget.FrameLayout
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
                       }

private val ViewOwner.container: android.widget.FrameLayout
                       get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)
