/*
 * Exposes this layout's radio_group and rv_control views as properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner with as, so a receiver that does not
 * implement ViewOwner throws ClassCastException on access. It then passes that owner as both
 * receiver and first argument to findViewByIdCached, with the view's id and class.
 */
package kotlinx.android.synthetic.main.item_multi_channel_bean

import android.app.Activity
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.radio_group: RadioGroup
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.radio_group, RadioGroup::class.java) }

private val ViewOwner.radio_group: RadioGroup
    get() = findViewByIdCached(this, R.id.radio_group, RadioGroup::class.java)

val Activity.rv_control: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_control, RecyclerView::class.java) }

private val ViewOwner.rv_control: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_control, RecyclerView::class.java)

val Fragment.radio_group: RadioGroup
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.radio_group, RadioGroup::class.java) }

val Fragment.rv_control: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_control, RecyclerView::class.java) }
