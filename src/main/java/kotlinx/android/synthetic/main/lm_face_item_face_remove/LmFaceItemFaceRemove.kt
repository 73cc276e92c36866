/*
 * Gives any Activity or Fragment a remove_item property typed as CommonCell, which resolves
 * R.id.remove_item through findViewByIdCached after casting the receiver to ViewOwner; a receiver
 * that does not implement ViewOwner fails the cast.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_remove

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.facemanager.R

private val ViewOwner.remove_item: CommonCell
    get() = findViewByIdCached(this, R.id.remove_item, CommonCell::class.java)

val Activity.remove_item: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_item, CommonCell::class.java)
    }

val Fragment.remove_item: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_item, CommonCell::class.java)
    }
