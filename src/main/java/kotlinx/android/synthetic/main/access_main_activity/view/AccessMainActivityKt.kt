/*
 * Reads the main activity layout's root ConstraintLayout from any View via ViewFinder.find,
 * repeating the lookup on each property read.
 */
@file:JvmName("AccessMainActivityKt")

package kotlinx.android.synthetic.main.access_main_activity.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.fragment_root_layout: ConstraintLayout
    get() {
        return ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)
    }
