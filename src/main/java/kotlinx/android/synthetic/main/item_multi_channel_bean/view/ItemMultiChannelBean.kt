/*
 * Resolves radio_group and rv_control beneath any View by handing that View, the id and the
 * expected class to ViewFinder.find, with no cast.
 */
package kotlinx.android.synthetic.main.item_multi_channel_bean.view

import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.radio_group: RadioGroup
    get() = ViewFinder.find(this, R.id.radio_group, RadioGroup::class.java)

val View.rv_control: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_control, RecyclerView::class.java)
