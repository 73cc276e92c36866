/*
 * Finds item_status under any View through ViewFinder.find, so an inflated item view can reach it
 * without ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_face_status_item_title.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

val View.item_status: TextView get() = ViewFinder.find(this, R.id.item_status, TextView::class.java)
