/*
 * Adds typed getters to any View for four children of a face manager item, each resolved by
 * ViewFinder.find with an R.id constant and the widget class; nothing is stored, so every read
 * looks the view up again.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_manager.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

public val View.line: View get() = ViewFinder.find(this, R.id.line, View::class.java)

public val View.remove_face: TextView get() = ViewFinder.find(this, R.id.remove_face, TextView::class.java)

public val View.tvFaceName: TextView get() = ViewFinder.find(this, R.id.tvFaceName, TextView::class.java)

public val View.tvStatus: TextView get() = ViewFinder.find(this, R.id.tvStatus, TextView::class.java)
