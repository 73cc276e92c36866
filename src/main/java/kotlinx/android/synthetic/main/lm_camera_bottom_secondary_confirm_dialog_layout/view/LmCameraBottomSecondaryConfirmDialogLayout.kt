/*
 * Gives the same five dialog views as extension properties on any View, with no ViewOwner cast.
 * Each read passes the View, the view's R.id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_secondary_confirm_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.cl: LinearLayout
    get() = ViewFinder.find(this, R.id.cl, LinearLayout::class.java)

public val View.tv_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
    get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
