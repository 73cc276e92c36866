@file:JvmName("AccessMainActivityKt")

package kotlinx.android.synthetic.main.access_main_activity.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * The ConstraintLayout class argument and the declared property type must change together.
 */
val View.fragment_root_layout: ConstraintLayout
    get() {
        return d_2.a(this, R.id.fragment_root_layout, ConstraintLayout::class.java)
    }
