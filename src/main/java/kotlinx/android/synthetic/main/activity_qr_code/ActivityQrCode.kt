/*
 * Provides container and iv_back lookups for Activity and Fragment receivers. Each one delegates
 * on every read to the owner's findViewByIdCached with the id and the expected widget class. The
 * Activity and Fragment versions share names and differ only in receiver type. The private
 * ViewOwner versions at the end call the same lookup directly on the owner.
 */
package kotlinx.android.synthetic.main.activity_qr_code

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.scanQr.R

/**
 * Ids here come from com.drabevan.module.scanQr.R. The cast throws ClassCastException unless this
 * Activity is also an a.
 */
public val Activity.container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
    }

/**
 * The iv_back lookup requests ImageView, so the declared type and the class argument agree.
 */
public val Activity.iv_back: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_back, ImageView::class.java)
    }

public val Fragment.container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
    }

/**
 * Like the Activity variant, this throws ClassCastException when the Fragment does not implement
 * ViewOwner.
 */
public val Fragment.iv_back: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_back, ImageView::class.java)
    }

private val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

private val ViewOwner.iv_back: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
