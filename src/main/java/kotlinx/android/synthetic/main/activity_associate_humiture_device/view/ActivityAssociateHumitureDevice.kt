package kotlinx.android.synthetic.main.activity_associate_humiture_device.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * This works on any View receiver, so no cast to a applies.
 */
public val View.container: android.widget.FrameLayout
                       get() = d_2.a(this, R.id.container, FrameLayout::class.java)
