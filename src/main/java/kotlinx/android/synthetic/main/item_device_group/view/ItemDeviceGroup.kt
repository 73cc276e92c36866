/*
 * Gives any View the cell, status image and layout lookups of the device group item, each a
 * ViewFinder search under that View by R.id and class. The Fragment and Activity forms live in the
 * parent package and go through ViewOwner instead.
 */
package kotlinx.android.synthetic.main.item_device_group.view

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.evririo.melnovik.R

inline val View.cell: com.drabevan.commonui.cell.CommonCell
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.cell, CommonCell::class.java)

inline val View.iv_status: androidx.appcompat.widget.AppCompatImageView
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.iv_status, AppCompatImageView::class.java)

inline val View.cl: androidx.constraintlayout.widget.ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl, ConstraintLayout::class.java)
