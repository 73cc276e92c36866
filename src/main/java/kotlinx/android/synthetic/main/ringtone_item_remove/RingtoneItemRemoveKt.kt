/*
 * Gives Activity and Fragment typed access to the remove_item CommonCell by casting the receiver
 * to ViewOwner and calling findViewByIdCached. A receiver that does not implement ViewOwner makes
 * the cast throw ClassCastException.
 */
package kotlinx.android.synthetic.main.ringtone_item_remove

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.evririo.melnovik.R

public val Activity.remove_item: CommonCell get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.remove_item, CommonCell::class.java) }

public val Fragment.remove_item: CommonCell get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.remove_item, CommonCell::class.java) }

private val ViewOwner.remove_item: CommonCell get() { return findViewByIdCached(this, R.id.remove_item, CommonCell::class.java) }
