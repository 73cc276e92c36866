/*
 * Gives any View typed access to three children of the thread-space item layout, each getter
 * passing the View, the resource id and the expected widget class to ViewFinder.find.
 */
@file:JvmName("AccessItemThreadSpaceBeanKt")

package kotlinx.android.synthetic.main.access_item_thread_space_bean.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Has no backing field, so each read repeats the lookup.
 */
val View.fl_root: LinearLayout
    get() {
        return ViewFinder.find(this, R.id.fl_root, LinearLayout::class.java)
    }


val View.tv_title: TextView
    get() {
        return ViewFinder.find(this, R.id.tv_title, TextView::class.java)
    }


val View.tv_title_secondary: TextView
    get() {
        return ViewFinder.find(this, R.id.tv_title_secondary, TextView::class.java)
    }
