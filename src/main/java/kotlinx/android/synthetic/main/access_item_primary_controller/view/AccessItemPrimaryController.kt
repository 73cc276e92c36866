/*
 * View extensions for the primary-controller item layout. Each of the eight properties calls
 * ViewFinder.find on the receiver view with an id and the expected class, and returns the result
 * typed as that class. Every read repeats the call.
 */
package kotlinx.android.synthetic.main.access_item_primary_controller.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Unlike the Activity and Fragment forms, this getter has no ViewOwner cast, so any View compiles
 * as the receiver.
 */
val View.btn_set_primary: Button
    get() = ViewFinder.find(this, R.id.btn_set_primary, android.widget.Button::class.java)

val View.container: CardView
    get() = ViewFinder.find(this, R.id.container, androidx.cardview.widget.CardView::class.java)

val View.iv_device: ImageView
    get() = ViewFinder.find(this, R.id.iv_device, android.widget.ImageView::class.java)

val View.tv_current: TextView
    get() = ViewFinder.find(this, R.id.tv_current, android.widget.TextView::class.java)

val View.tv_device_name: TextView
    get() = ViewFinder.find(this, R.id.tv_device_name, android.widget.TextView::class.java)

val View.tv_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_hint, android.widget.TextView::class.java)

val View.tv_room: TextView
    get() = ViewFinder.find(this, R.id.tv_room, android.widget.TextView::class.java)

/**
 * The class argument is android.view.View, matching the plain View type declared for the divider.
 */
val View.view_divider: View
    get() = ViewFinder.find(this, R.id.view_divider, android.view.View::class.java)
