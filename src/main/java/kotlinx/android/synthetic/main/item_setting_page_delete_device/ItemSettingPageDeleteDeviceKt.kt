/*
 * Lets an Activity or Fragment read the delete-device TextView by casting itself to ViewOwner and
 * passing itself, the id and class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.item_setting_page_delete_device

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.tv_delete_device: TextView
    get() = findViewByIdCached(this, R.id.tv_delete_device, TextView::class.java)

val Activity.tv_delete_device: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete_device, TextView::class.java)
    }

val Fragment.tv_delete_device: TextView
    get() {
        // A Fragment that is not a ViewOwner fails with ClassCastException on this cast.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete_device, TextView::class.java)
    }
