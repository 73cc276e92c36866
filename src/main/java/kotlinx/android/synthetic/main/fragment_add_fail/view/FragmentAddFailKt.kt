/*
 * Extension properties that let code holding a View reach the children of the add-failure layout
 * by resource id. Each getter passes the receiver, an R.id constant and the expected widget class
 * to ViewFinder.find. None has a backing field, so this file stores nothing and every read makes
 * the call again.
 */
package kotlinx.android.synthetic.main.fragment_add_fail.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.id_addfail_txt: TextView
	get() = ViewFinder.find(this, R.id.id_addfail_txt, TextView::class.java)

val View.id_addfail_warning: TextView
	get() = ViewFinder.find(this, R.id.id_addfail_warning, TextView::class.java)

val View.iv_fail_icon: ImageView
	get() = ViewFinder.find(this, R.id.iv_fail_icon, ImageView::class.java)

val View.retryBut: TextView
	get() = ViewFinder.find(this, R.id.retryBut, TextView::class.java)

val View.spinView: SpinView
	get() = ViewFinder.find(this, R.id.spinView, SpinView::class.java)

val View.titleBar: TitleBar
	get() = ViewFinder.find(this, R.id.titleBar, TitleBar::class.java)

val View.tv_fail_context: TextView
	get() = ViewFinder.find(this, R.id.tv_fail_context, TextView::class.java)

val View.tv_retry: TextView
	get() = ViewFinder.find(this, R.id.tv_retry, TextView::class.java)
