/*
 * Gives Activity and Fragment receivers typed access to the FrameLayout with id container. Each
 * getter casts the receiver to ViewOwner and asks findViewByIdCached for that id, so a receiver
 * that does not implement ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_container_activity

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private fun getContainer(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)

public fun Activity.getContainer(): FrameLayout? =
        (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)

public fun Fragment.getContainer(): FrameLayout? =
        (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)
