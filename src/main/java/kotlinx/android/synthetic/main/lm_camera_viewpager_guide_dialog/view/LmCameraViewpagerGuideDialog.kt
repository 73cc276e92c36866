/*
 * Covers the same four guide dialog views as the Fragment and Activity accessors, but on any View
 * receiver. Each read passes the view, resource id and class straight to ViewFinder.find, with no
 * ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_viewpager_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.rd.PageIndicatorView

val View.dialog_container: FrameLayout get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

val View.viewPager: ViewPager get() = ViewFinder.find(this, R.id.viewPager, ViewPager::class.java)

val View.pageIndicatorView: PageIndicatorView get() = ViewFinder.find(this, R.id.pageIndicatorView, PageIndicatorView::class.java)

val View.btn_bottom: Button get() = ViewFinder.find(this, R.id.btn_bottom, Button::class.java)
