/*
 * Gives any View typed access to the same ids, with the types the Activity and Fragment getters
 * use. Each getter calls ViewFinder.find with the receiver as root, the R.id constant and the
 * expected class. There is no cast and no ViewOwner, so any View can be the receiver.
 */
package kotlinx.android.synthetic.main.access_scan_qr_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

val View.tv_title: TextView
    get()
    {
        return ViewFinder.find(this, R.id.tv_title, TextView::class.java);
    }

val View.accessRxview: RxView
    get()
    {
        return ViewFinder.find(this, R.id.accessRxview, RxView::class.java);
    }

val View.tv_scan_desc: TextView
    get()
    {
        return ViewFinder.find(this, R.id.tv_scan_desc, TextView::class.java);
    }

val View.btn_flash: ImageButton
    get()
    {
        return ViewFinder.find(this, R.id.btn_flash, ImageButton::class.java);
    }

val View.btn_album: ImageButton
    get()
    {
        return ViewFinder.find(this, R.id.btn_album, ImageButton::class.java);
    }

val View.scan_content_layout: FrameLayout
    get()
    {
        return ViewFinder.find(this, R.id.scan_content_layout, FrameLayout::class.java);
    }

val View.iv_nav: ImageView
    get()
    {
        return ViewFinder.find(this, R.id.iv_nav, ImageView::class.java);
    }

val View.iv_tip: ImageView
    get()
    {
        return ViewFinder.find(this, R.id.iv_tip, ImageView::class.java);
    }

/**
 * Asks ViewFinder for the RxTextView class, matching the type returned by the Activity and
 * Fragment getters for tv_inputByUser.
 */
val View.tv_inputByUser: RxTextView
    get()
    {
        return ViewFinder.find(this, R.id.tv_inputByUser, RxTextView::class.java);
    }

val View.btn_use_code: Button
    get()
    {
        return ViewFinder.find(this, R.id.btn_use_code, Button::class.java);
    }
