/*
 * Gives Activity and Fragment a spinView getter for the fragment_pwd_loading layout; each casts
 * its receiver to ViewOwner, so a receiver without that interface throws ClassCastException, then
 * calls findViewByIdCached with that owner twice.
 */
package kotlinx.android.synthetic.main.fragment_pwd_loading

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

public val Activity.spinView: SpinView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.spinView, SpinView::class.java)
}

public val Fragment.spinView: SpinView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.spinView, SpinView::class.java)
}

private val ViewOwner.spinView: SpinView
get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)
