/*
 * View-receiver counterparts of the add-ringtone accessors, for code that holds the layout's root
 * or another View rather than an Activity or Fragment. Every getter hands the receiver, an R.id
 * constant and a class token to ViewFinder.find and keeps no field, so repeated reads repeat the
 * call.
 */
package kotlinx.android.synthetic.main.fragment_add_ringtone.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.progress_bar: ProgressBar
	get() = ViewFinder.find(this, R.id.progress_bar, ProgressBar::class.java)

val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_cancel: TextView
	get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

val View.tv_file_duration: TextView
	get() = ViewFinder.find(this, R.id.tv_file_duration, TextView::class.java)

val View.tv_file_title: TextView
	get() = ViewFinder.find(this, R.id.tv_file_title, TextView::class.java)

val View.tv_progress: TextView
	get() = ViewFinder.find(this, R.id.tv_progress, TextView::class.java)
