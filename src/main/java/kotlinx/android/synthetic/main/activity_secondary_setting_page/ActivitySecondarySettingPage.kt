/*
 * Adds an ll_container FrameLayout accessor to Activity and Fragment. Each casts its receiver to
 * ViewOwner before the shared inline lookup runs.
 */
package kotlinx.android.synthetic.main.activity_secondary_setting_page

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookup through the kace extension owner.
private inline val ViewOwner.ll_container: FrameLayout
    get() = findViewByIdCached(this, R.id.ll_container, FrameLayout::class.java)

/**
 * An Activity that is not a ViewOwner throws ClassCastException here.
 */
public val Activity.ll_container: FrameLayout
    get() = (this as ViewOwner).ll_container

/**
 * The same cast requirement applies to a Fragment.
 */
public val Fragment.ll_container: FrameLayout
    get() = (this as ViewOwner).ll_container
