package kotlinx.android.synthetic.main.layout_sign_detect_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.configview.view.SignDetectView

/**
 * @returns the view with id R.id.sign_detect_view from the layout
 * layout/layout_sign_detect_item.xml as SignDetectView
 * = findViewById(R.id.sign_detect_view)
 */
public val Activity.sign_detect_view: SignDetectView
    get() {
        // The as-cast is checked at run time. If this Activity is not an a, it throws
        // ClassCastException on first access. The same owner is then passed both as receiver and
        // as first argument.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sign_detect_view, SignDetectView::class.java)
    }

/**
 * @returns the view with id R.id.sign_detect_view from the layout
 * layout/layout_sign_detect_item.xml as SignDetectView
 * = findViewById(R.id.sign_detect_view)
 */
public val Fragment.sign_detect_view: SignDetectView
    get() {
        // The Fragment variant has the same rule: a Fragment that is not an a throws
        // ClassCastException here.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sign_detect_view, SignDetectView::class.java)
    }

/**
 * This is file-private and the receiver is already an a, so no cast is needed. Keep its id and
 * class argument in step with the public getters.
 */
private val ViewOwner.sign_detect_view: SignDetectView
    get() {
        return findViewByIdCached(this, R.id.sign_detect_view, SignDetectView::class.java)
    }
