/*
 * Typed Activity and Fragment getters for the music image and hint text of the music model layout,
 * each delegating to findViewByIdCached with the owner, the R.id constant and the expected class.
 */
package kotlinx.android.synthetic.main.widget_music_model_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_music_view: ImageView get() = findViewByIdCached(this, R.id.iv_music_view, ImageView::class.java)

private val ViewOwner.tv_hint: TextView get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

/**
 * Throws ClassCastException if the Activity is not a ViewOwner, while the private ViewOwner
 * getters above skip this cast.
 */
public val Activity.iv_music_view: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_music_view, ImageView::class.java)

public val Activity.tv_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

public val Fragment.iv_music_view: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_music_view, ImageView::class.java)

public val Fragment.tv_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
