package kotlinx.android.synthetic.main.access_dialog_protocol_info.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These accept any View as receiver and pass it to ViewFinder.find with an id from the access module's R and
 * the expected class. No field is kept, so every read repeats the call.
 */
public val View.parent: ConstraintLayout
    get() {
    return ViewFinder.find(this, R.id.parent, ConstraintLayout::class.java)
}

public val View.tv_thread_title: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_thread_title, TextView::class.java)
}

public val View.tv_right: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_right, TextView::class.java)
}

public val View.tv_thread_content: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_thread_content, TextView::class.java)
}

public val View.tv_zigbee_content: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_zigbee_content, TextView::class.java)
}

public val View.tv_title: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_title, TextView::class.java)
}

public val View.tv_zigbee_title: TextView
    get() {
    return ViewFinder.find(this, R.id.tv_zigbee_title, TextView::class.java)
}

public val View.tv_content: ScrollView
    get() {
    return ViewFinder.find(this, R.id.tv_content, ScrollView::class.java)
}
