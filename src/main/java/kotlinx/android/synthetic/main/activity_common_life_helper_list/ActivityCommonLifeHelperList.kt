/*
 * Exposes the ll_container FrameLayout on any Activity or Fragment by casting the receiver to
 * ViewOwner and delegating to one private lookup by resource id and class.
 */
package kotlinx.android.synthetic.main.activity_common_life_helper_list

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.ll_container: FrameLayout
    inline get() = findViewByIdCached(this, R.id.ll_container, FrameLayout::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
public val Activity.ll_container: FrameLayout
    get() = (this as ViewOwner).ll_container

public val Fragment.ll_container: FrameLayout
    get() = (this as ViewOwner).ll_container
