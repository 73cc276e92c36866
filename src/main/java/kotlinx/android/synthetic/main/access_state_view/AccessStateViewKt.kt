/*
 * Exposes the iv_state ImageView as extension properties on Activity, Fragment and ViewOwner. Each
 * property looks up R.id.iv_state through the owner's findViewByIdCached on every read.
 */
package kotlinx.android.synthetic.main.access_state_view

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

val Activity.iv_state: ImageView
    get() {
        // The cast throws ClassCastException unless this Activity implements ViewOwner.
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_state, ImageView::class.java)
    }

private val ViewOwner.iv_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

val Fragment.iv_state: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_state, ImageView::class.java)
    }
