/*
 * Exposes search_root_container as a ConstraintLayout on Activity and Fragment receivers. Both
 * public getters cast to ViewOwner and reuse the one private inline getter, so the id and class
 * appear only once.
 */
package kotlinx.android.synthetic.main.activity_search_root_layout

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookup through the kace extension owner.
private inline val ViewOwner.search_root_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.search_root_container, ConstraintLayout::class.java)

/**
 * Fails with ClassCastException when the Activity is not a ViewOwner.
 */
public val Activity.search_root_container: ConstraintLayout
    get() = (this as ViewOwner).search_root_container

/**
 * Fragment receivers follow the same cast rule.
 */
public val Fragment.search_root_container: ConstraintLayout
    get() = (this as ViewOwner).search_root_container
