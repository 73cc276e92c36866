package kotlinx.android.synthetic.main.activity_sign_sensor_detail.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Works on any View receiver without a cast, through ViewFinder.find.
 */
public val View.root_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.root_container, ConstraintLayout::class.java)
