/*
 * Gives any View a root_view property, found by ViewFinder.find under R.id.root_view and typed as
 * View.
 */
package kotlinx.android.synthetic.main.item_layout_of_common_divider.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE", "UNUSED")
val View.root_view: View
   inline get() = ViewFinder.find(this, R.id.root_view, View::class.java)
