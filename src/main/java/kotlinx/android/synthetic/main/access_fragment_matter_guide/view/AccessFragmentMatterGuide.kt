/*
 * Gives code that holds only a View named access to the guide layout's thirteen widgets, without
 * any ViewOwner cast. The receiver View is the first argument to ViewFinder.find, so the view a
 * property is read on decides where the lookup is made.
 */
package kotlinx.android.synthetic.main.access_fragment_matter_guide.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * These mirror the Activity and Fragment getters but need no cast. Any View can be the receiver,
 * and the lookup is delegated to ViewFinder.find with this module's R ids.
 */
val View.iv_guide: ImageView
    get() = ViewFinder.find(this, R.id.iv_guide, ImageView::class.java)

val View.layout_check_device: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_check_device, LinearLayout::class.java)

val View.layout_check_notice: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_check_notice, LinearLayout::class.java)

val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

/**
 * The androidx.appcompat Toolbar class is requested, as in the Activity and Fragment getters.
 */
val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Returned as RxTextView, the same subclass type the other getter sets use for tv_bottom.
 */
val View.tv_bottom: RxTextView
    get() = ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_lab: TextView
    get() = ViewFinder.find(this, R.id.tv_lab, TextView::class.java)

val View.tv_notice_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_notice_hint, TextView::class.java)

val View.tv_notice_title: TextView
    get() = ViewFinder.find(this, R.id.tv_notice_title, TextView::class.java)

/**
 * No backing field exists, so each read calls ViewFinder.find again; keep a local when reading a
 * widget repeatedly.
 */
val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
