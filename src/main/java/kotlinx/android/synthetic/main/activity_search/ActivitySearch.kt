/*
 * Gives an Activity or Fragment a typed FrameLayout accessor for layout_fragment_container. Each
 * public getter treats its receiver as a ViewOwner and passes the id and expected class to
 * findViewByIdCached through the private inline getter.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookup through the kace extension owner.
private inline val ViewOwner.layout_fragment_container: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_fragment_container, FrameLayout::class.java)

/**
 * The cast throws ClassCastException if this Activity does not implement ViewOwner.
 */
public val Activity.layout_fragment_container: FrameLayout
    get() = (this as ViewOwner).layout_fragment_container

/**
 * The Fragment itself must be a ViewOwner, since the cast is on the Fragment.
 */
public val Fragment.layout_fragment_container: FrameLayout
    get() = (this as ViewOwner).layout_fragment_container
