/*
 * Gives any View a property that fetches its SignDetectView child by id through ViewFinder.find,
 * typed to that class.
 */
package kotlinx.android.synthetic.main.layout_sign_detect_item.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.configview.view.SignDetectView

/** = findViewById<SignDetectView>(R.id.sign_detect_view) */
public val View.sign_detect_view: SignDetectView
    get() {
        return ViewFinder.find(this, R.id.sign_detect_view,
                SignDetectView::class.java)
    }
