/*
 * Makes the seekbar_cell_layout view available as a nullable BitpartiteCurtainSeekbarView on
 * Activity and Fragment. The receiver is cast to ViewOwner and handed to its own
 * findViewByIdCached.
 */
@file:JvmName("ItemDoubleSiderViewBinderKt")

package kotlinx.android.synthetic.main.item_double_sider_view_binder

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView

private val ViewOwner.seekbar_cell_layout: BitpartiteCurtainSeekbarView?
    get() = findViewByIdCached(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)

val Activity.seekbar_cell_layout: BitpartiteCurtainSeekbarView?
    get() {
        // The receiver must implement ViewOwner, or the cast throws ClassCastException before any
        // lookup happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
    }

val Fragment.seekbar_cell_layout: BitpartiteCurtainSeekbarView?
    get() {
        // The same ViewOwner requirement applies to a Fragment, and a null result must be handled
        // by the caller.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
    }
