/*
 * Reads the empty-data page's button, image and text from any View by passing that View, the
 * resource id and the widget class to ViewFinder.find.
 */
@file:JvmName("AccessListEmptyDataPageKt")

package kotlinx.android.synthetic.main.access_list_empty_data_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Computed anew on each read.
 */
val View.btn_next: Button
    get() {
        return ViewFinder.find(this, R.id.btn_next, Button::class.java)
    }


val View.empty_image: ImageView
    get() {
        return ViewFinder.find(this, R.id.empty_image, ImageView::class.java)
    }


val View.empty_text: TextView
    get() {
        return ViewFinder.find(this, R.id.empty_text, TextView::class.java)
    }
