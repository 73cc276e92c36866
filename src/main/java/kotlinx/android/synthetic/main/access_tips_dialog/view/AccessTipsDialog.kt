/*
 * Lets any View, such as an inflated tips dialog root, look up tv_center, tv_content and tv_title
 * through ViewFinder.find on each read.
 */
package kotlinx.android.synthetic.main.access_tips_dialog.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.tv_center: TextView
    get() = ViewFinder.find(this, R.id.tv_center, TextView::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
