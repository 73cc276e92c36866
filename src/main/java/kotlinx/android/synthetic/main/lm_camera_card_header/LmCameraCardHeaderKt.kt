/*
 * Gives Activities and Fragments typed access to the header views iv_cancel and tv_title. The
 * Activity and Fragment getters for each view cast to ViewOwner and reuse one private inline
 * getter that calls findViewByIdCached, so a change to a lookup is made once.
 */
@file:JvmName("LmCameraCardHeaderKt")

package kotlinx.android.synthetic.main.lm_camera_card_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The receiver must implement ViewOwner, because the public getters below reach this only through
 * an unchecked cast.
 */
private inline val ViewOwner.iv_cancel: ImageView
    get() = findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.iv_cancel: ImageView
    get() = (this as ViewOwner).iv_cancel

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

public val Fragment.iv_cancel: ImageView
    get() = (this as ViewOwner).iv_cancel

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
