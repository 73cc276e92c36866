/*
 * Exposes the main activity layout's root ConstraintLayout on Activity and Fragment by casting the
 * receiver to ViewOwner and looking the view up by id and class.
 */
@file:JvmName("AccessMainActivityKt")

package kotlinx.android.synthetic.main.access_main_activity

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.fragment_root_layout: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)
    }

val Activity.fragment_root_layout: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        // Throws ClassCastException if this Activity does not implement ViewOwner.
        return owner.findViewByIdCached(owner, R.id.fragment_root_layout, ConstraintLayout::class.java)
    }

val Fragment.fragment_root_layout: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fragment_root_layout, ConstraintLayout::class.java)
    }
