/*
 * Gives Activity and Fragment receivers access to the view with the id root_view, typed as a plain
 * View. The receiver is cast to ViewOwner and the view is read through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.item_layout_of_common_divider

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

public val Activity.`root_view`: View
    get() = (this as ViewOwner).root_view

// Views are looked up through the owner's view cache
private inline val ViewOwner.`root_view`: View
    get() = this.findViewByIdCached(this, R.id.root_view, View::class.java)

/**
 * The getter throws ClassCastException for a Fragment that is not a ViewOwner.
 */
public val Fragment.`root_view`: View
    get() = (this as ViewOwner).root_view
