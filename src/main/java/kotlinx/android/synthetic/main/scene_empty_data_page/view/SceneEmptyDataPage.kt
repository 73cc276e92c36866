/*
 * Mirrors the scene_empty_data_page ids as extension properties on any View. Each read passes the
 * receiver, the id and the widget class to ViewFinder.find, and nothing is kept in this file
 * between reads.
 */
package kotlinx.android.synthetic.main.scene_empty_data_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.btn_click: Button
    get() = ViewFinder.find(this, R.id.btn_click, Button::class.java)

public val View.iv_empty_data: ImageView
    get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)

public val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
