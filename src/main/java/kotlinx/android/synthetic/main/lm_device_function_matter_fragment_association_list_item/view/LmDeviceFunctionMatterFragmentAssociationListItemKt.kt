/*
 * Gives any View getters for the item layout's three text widgets. Each getter calls
 * ViewFinder.find on that view with a fixed id and TextView as the expected class.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

val View.tv_name: TextView
    get() = ViewFinder.find(this, R.id.tv_name, TextView::class.java)

val View.tv_remove: TextView
    get() = ViewFinder.find(this, R.id.tv_remove, TextView::class.java)

val View.tv_sub_name: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_name, TextView::class.java)
