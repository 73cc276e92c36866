package kotlinx.android.synthetic.main.lm_camera_guide_image_item.view

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Looks up id ivGuideImage from this View through ViewFinder.find. The class literal passed must name the
 * same type the property declares, here ImageView.
 */
val View.ivGuideImage: ImageView
    get() = ViewFinder.find(this, R.id.ivGuideImage, android.widget.ImageView::class.java)

/**
 * Same pattern as ivGuideImage, for id cvGuideImage, typed as CardView.
 */
val View.cvGuideImage: CardView
    get() = ViewFinder.find(this, R.id.cvGuideImage, androidx.cardview.widget.CardView::class.java)
