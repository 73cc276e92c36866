/*
 * Exposes the no-network screen's error image, error text and retry button on Activity and
 * Fragment. Each getter casts the receiver to ViewOwner and calls findViewByIdCached with the
 * view's R.id and widget class. A receiver that does not implement ViewOwner makes the cast throw
 * ClassCastException. The private ViewOwner properties make the same lookups without a cast.
 */
package kotlinx.android.synthetic.main.ringtone_no_net

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.error_image: ImageView
    get() =
            findViewByIdCached(this, R.id.error_image, ImageView::class.java)

private val ViewOwner.error_text: TextView
    get() =
            findViewByIdCached(this, R.id.error_text, TextView::class.java)

private val ViewOwner.retry_button: Button
    get() =
            findViewByIdCached(this, R.id.retry_button, Button::class.java)

public val Activity.error_image: ImageView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.error_image, ImageView::class.java)

public val Activity.error_text: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.error_text, TextView::class.java)

/**
 * Each read runs the lookup again, since an extension property cannot hold a field of its own.
 */
public val Activity.retry_button: Button
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.retry_button, Button::class.java)

public val Fragment.error_image: ImageView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.error_image, ImageView::class.java)

public val Fragment.error_text: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.error_text, TextView::class.java)

public val Fragment.retry_button: Button
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.retry_button, Button::class.java)
