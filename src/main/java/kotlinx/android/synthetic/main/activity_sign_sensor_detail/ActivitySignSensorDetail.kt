/*
 * Exposes root_container as a ConstraintLayout on Activity and Fragment receivers. Each receiver
 * is cast to ViewOwner and the work is delegated to the private inline lookup.
 */
package kotlinx.android.synthetic.main.activity_sign_sensor_detail

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookup through the kace extension owner.
private inline val ViewOwner.root_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.root_container, ConstraintLayout::class.java)

/**
 * ClassCastException results if the Activity does not implement ViewOwner.
 */
public val Activity.root_container: ConstraintLayout
    get() = (this as ViewOwner).root_container

/**
 * Fragment receivers need the same interface.
 */
public val Fragment.root_container: ConstraintLayout
    get() = (this as ViewOwner).root_container
