/*
 * Finds this layout's ConstraintLayout container by id under a given View through ViewFinder.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_setting_v2.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.container
    get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)
