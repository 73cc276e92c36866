/*
 * Offers divider, tvForced and tvTitle on any View receiver, each resolved by ViewFinder.find with
 * the receiver, its R.id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_forced.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.divider: View
    get() = ViewFinder.find(this, R.id.divider, View::class.java)

public inline val View.tvForced: TextView
    get() = ViewFinder.find(this, R.id.tvForced, TextView::class.java)

public inline val View.tvTitle: TextView
    get() = ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
