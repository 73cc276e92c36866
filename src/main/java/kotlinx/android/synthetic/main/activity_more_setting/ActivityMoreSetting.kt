/*
 * Resolves the ll_container LinearLayout for an Activity or Fragment by casting the receiver to
 * ViewOwner on each read and requesting the id with the expected class. A receiver without
 * ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_more_setting

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

public val Activity.ll_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

public val Fragment.ll_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

private val ViewOwner.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)
