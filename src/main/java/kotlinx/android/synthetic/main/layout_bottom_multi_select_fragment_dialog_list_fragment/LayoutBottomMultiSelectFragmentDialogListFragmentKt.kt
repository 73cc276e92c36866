/*
 * Exposes the list fragment's rv_list as a MaxHeightRecycleView on an Activity or Fragment by
 * casting the receiver to ViewOwner and delegating to the private property, which calls
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_select_fragment_dialog_list_fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.evririo.melnovik.R

private inline val ViewOwner.rv_list: MaxHeightRecycleView
    get() = findViewByIdCached(this, R.id.rv_list, MaxHeightRecycleView::class.java)

val Activity.rv_list: MaxHeightRecycleView
    get() = (this as ViewOwner).rv_list

val Fragment.rv_list: MaxHeightRecycleView
    get() = (this as ViewOwner).rv_list
