/*
 * Gives any Activity or Fragment that implements ViewOwner typed access to its container
 * FrameLayout.
 */
package kotlinx.android.synthetic.main.activity_device_count_down

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

private inline val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.container, FrameLayout::class.java)

/**
 * The cast throws ClassCastException when the receiver isn't a ViewOwner.
 */
public val Activity.container: FrameLayout
    get() = (this as ViewOwner).container

public val Fragment.container: FrameLayout
    get() = (this as ViewOwner).container
