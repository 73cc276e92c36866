/*
 * Gives any View a nullable container property that finds a FrameLayout through ViewFinder.
 */
package kotlinx.android.synthetic.main.fragment_setting_mask.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The getter has no backing field, so every read calls ViewFinder.find again.
 */
val View.container: FrameLayout?
    get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)
