/*
 * Gives the same first-page views on any View. Each getter hands the receiver, the R.id and the
 * wanted class to ViewFinder.find, returning ShapeImageView, ShapeButton or TextView with no state
 * kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_first_page.view

import android.view.View
import android.widget.TextView

import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.center_image: ShapeImageView
    get() = ViewFinder.find(this, R.id.center_image, ShapeImageView::class.java)

public val View.description_text: TextView
    get() = ViewFinder.find(this, R.id.description_text, TextView::class.java)

public val View.quick_learn_button: ShapeButton
    get() = ViewFinder.find(this, R.id.quick_learn_button, ShapeButton::class.java)

public val View.title_text: TextView
    get() = ViewFinder.find(this, R.id.title_text, TextView::class.java)
