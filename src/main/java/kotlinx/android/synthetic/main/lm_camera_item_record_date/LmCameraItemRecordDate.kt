/*
 * Gives Activity and Fragment the tv_landscape_date_name and tv_portrait_date_name TextViews by
 * casting to ViewOwner and delegating to private getters that call findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_record_date

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.tv_landscape_date_name: TextView
    get() = findViewByIdCached(this, R.id.tv_landscape_date_name, TextView::class.java)

private val ViewOwner.tv_portrait_date_name: TextView
    get() = findViewByIdCached(this, R.id.tv_portrait_date_name, TextView::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * ViewOwner activities may read these.
 */
public val Activity.tv_landscape_date_name: TextView
    get() = (this as ViewOwner).tv_landscape_date_name

public val Activity.tv_portrait_date_name: TextView
    get() = (this as ViewOwner).tv_portrait_date_name

public val Fragment.tv_landscape_date_name: TextView
    get() = (this as ViewOwner).tv_landscape_date_name

public val Fragment.tv_portrait_date_name: TextView
    get() = (this as ViewOwner).tv_portrait_date_name
