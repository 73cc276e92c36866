/*
 * Gives any View typed, read-only access to sixteen child views of one layout. Each getter passes
 * its receiver, an id from the access module's R and the expected class to ViewFinder.find, and
 * returns the result. The getters keep no shared state, so they can be read in any order.
 */
package kotlinx.android.synthetic.main.access_dialog_permission_tip.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * Each getter has no backing field, so ViewFinder.find runs again on every read. The class passed with the
 * id is also the declared return type, so it must match the view the layout puts under that id.
 */
public val View.iv_ble: ImageView
    get() {
    return ViewFinder.find(this, R.id.iv_ble, ImageView::class.java)
}

/**
 * tv_ble_state and tv_ble are both TextView, so only the id tells them apart, and the compiler
 * cannot catch a swap between them.
 */
public val View.tv_ble_state: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_ble_state, TextView::class.java)
}

/**
 * The class passed here is RxConstraintLayout from the common UI library, not a plain
 * ConstraintLayout, so the layout must put that class under this id.
 */
public val View.layout_container: RxConstraintLayout
    get() {
    return ViewFinder.find(this, R.id.layout_container, RxConstraintLayout::class.java)
}

public val View.iv_network: ImageView
    get() {
    return ViewFinder.find(this, R.id.iv_network, ImageView::class.java)
}

public val View.iv_wifi: ImageView
    get() {
    return ViewFinder.find(this, R.id.iv_wifi, ImageView::class.java)
}

public val View.tv_ble: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_ble, TextView::class.java)
}

public val View.tv_network: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_network, TextView::class.java)
}

public val View.tv_network_state: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_network_state, TextView::class.java)
}

public val View.tv_wifi: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_wifi, TextView::class.java)
}

public val View.tv_wifi_state: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_wifi_state, TextView::class.java)
}

/**
 * Click and line views come back as plain View, so callers get only View members such as listeners
 * and visibility. Narrowing the type means changing the class argument and the return type
 * together.
 */
public val View.v_ble_click: View
    get() {
    return ViewFinder.find(this, R.id.v_ble_click, View::class.java)
}

public val View.v_ble_line: View
    get() {
    return ViewFinder.find(this, R.id.v_ble_line, View::class.java)
}

public val View.v_network_click: View
    get() {
    return ViewFinder.find(this, R.id.v_network_click, View::class.java)
}

public val View.v_wifi_click: View
    get() {
    return ViewFinder.find(this, R.id.v_wifi_click, View::class.java)
}

public val View.v_wifi_line: View
    get() {
    return ViewFinder.find(this, R.id.v_wifi_line, View::class.java)
}

public val View.tv_bottom: RxTextView
    get() {
    return ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)
}
