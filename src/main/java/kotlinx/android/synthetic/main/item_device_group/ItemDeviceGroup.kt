/*
 * Exposes the cell, status image and constraint layout of the device group item as properties on
 * Fragment and Activity. Each public getter casts its receiver to ViewOwner and delegates to a
 * private ViewOwner property. That property looks the view up by R.id and the class it expects:
 * CommonCell, AppCompatImageView or ConstraintLayout.
 */
package kotlinx.android.synthetic.main.item_device_group

import android.app.Activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.evririo.melnovik.R

/**
 * Returns the CommonCell type from the common UI library, so callers see its members rather than
 * those of a platform view.
 */
val Fragment.cell: com.drabevan.commonui.cell.CommonCell
    get() = (this as ViewOwner).cell


val Fragment.iv_status: androidx.appcompat.widget.AppCompatImageView
    get() = (this as ViewOwner).iv_status


val Fragment.cl: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).cl


val Activity.cell: com.drabevan.commonui.cell.CommonCell
    get() = (this as ViewOwner).cell


val Activity.iv_status: androidx.appcompat.widget.AppCompatImageView
    get() = (this as ViewOwner).iv_status


val Activity.cl: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).cl


private inline val ViewOwner.cell: com.drabevan.commonui.cell.CommonCell
    get() {
        return  findViewByIdCached(this, com.evririo.melnovik.R.id.cell, CommonCell::class.java)
    }

private inline val ViewOwner.cl: androidx.constraintlayout.widget.ConstraintLayout
    get() {
        return  findViewByIdCached(this, com.evririo.melnovik.R.id.cl, ConstraintLayout::class.java)
    }


private inline val ViewOwner.iv_status: androidx.appcompat.widget.AppCompatImageView
    get() {
        return  findViewByIdCached(this, R.id.iv_status, AppCompatImageView::class.java)
    }
