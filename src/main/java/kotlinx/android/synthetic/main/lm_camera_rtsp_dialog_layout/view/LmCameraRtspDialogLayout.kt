/*
 * Exposes three TextViews of one layout as View extension properties; each getter passes the
 * receiver, a camera-module R.id and TextView::class.java to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_dialog_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder

public val View.tv_cancel: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_cancel, TextView::class.java)

public val View.tv_content: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)

public val View.tv_title: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, TextView::class.java)
