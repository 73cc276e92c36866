/*
 * Maps the ll_container id to a LinearLayout property on Activity and Fragment, with both routed
 * through the receiver cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.activity_gateway_net_work_msg

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.ll_container: LinearLayout
get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

public val Activity.ll_container: LinearLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
}

public val Fragment.ll_container: LinearLayout
get() {
    // A Fragment that is not a ViewOwner fails here with ClassCastException before any lookup
    // happens.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
}
