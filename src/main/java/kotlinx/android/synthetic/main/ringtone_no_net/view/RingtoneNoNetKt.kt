/*
 * Lets any View reach the no-network layout's error image, error text and retry button through
 * ViewFinder.find, keyed by R.id and the expected widget class.
 */
package kotlinx.android.synthetic.main.ringtone_no_net.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.error_image: ImageView
    get() =
            ViewFinder.find(this, R.id.error_image, ImageView::class.java)

public val View.error_text: TextView
    get() =
            ViewFinder.find(this, R.id.error_text, TextView::class.java)

public val View.retry_button: Button
    get() =
            ViewFinder.find(this, R.id.retry_button, Button::class.java)
