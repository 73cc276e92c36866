package kotlinx.android.synthetic.main.lm_camera_list_four_view_rv_item.view

import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

// Each property looks up the child view with the matching id inside this view.

public val View.card_view_1: MelnovikCameraCardView
  /**
   * The getter is inline and declares a non-null type, so every read calls ViewFinder.find again on this
   * receiver. Keep the card in a local when it is used repeatedly.
   */
  inline get() = ViewFinder.find(this, R.id.card_view_1, MelnovikCameraCardView::class.java)

public val View.card_view_2: MelnovikCameraCardView
  inline get() = ViewFinder.find(this, R.id.card_view_2, MelnovikCameraCardView::class.java)

public val View.card_view_3: MelnovikCameraCardView
  inline get() = ViewFinder.find(this, R.id.card_view_3, MelnovikCameraCardView::class.java)

public val View.card_view_4: MelnovikCameraCardView
  inline get() = ViewFinder.find(this, R.id.card_view_4, MelnovikCameraCardView::class.java)

public val View.lm_camera_guideline_h: Guideline
  inline get() = ViewFinder.find(this, R.id.lm_camera_guideline_h, Guideline::class.java)

public val View.lm_camera_guideline_v: Guideline
  inline get() = ViewFinder.find(this, R.id.lm_camera_guideline_v, Guideline::class.java)
