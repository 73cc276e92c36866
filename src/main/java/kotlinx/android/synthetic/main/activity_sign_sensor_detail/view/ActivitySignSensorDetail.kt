package kotlinx.android.synthetic.main.activity_sign_sensor_detail.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Works on any View receiver without a cast, through d_2.a.
 */
public val View.root_container: ConstraintLayout
    get() = d_2.a(this, R.id.root_container, ConstraintLayout::class.java)
