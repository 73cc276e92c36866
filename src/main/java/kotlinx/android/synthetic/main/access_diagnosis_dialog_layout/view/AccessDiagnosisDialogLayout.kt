package kotlinx.android.synthetic.main.access_diagnosis_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

// helper function to get widget by viewId
val View.cl: LinearLayout
	get() {
		return ViewFinder.find(this, R.id.cl, LinearLayout::class.java)
	}
// helper function to get widget by viewId
val View.tv_confirm: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_content1: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_content1, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_content2: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_content2, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_title: TextView
	get() {
		// Same name and receiver as View.tv_title for the device list fragment. A file importing
		// both packages needs an import alias to choose one.
		return ViewFinder.find(this, R.id.tv_title, TextView::class.java)
	}
