/*
 * Gives Activity and Fragment properties for the fullscreen list dialog's two views. Each public
 * getter casts its receiver to ViewOwner and reads a private ViewOwner extension, which calls
 * findViewByIdCached with a camera module id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_fullscreen_list_dialog

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner

/**
 * This is `findViewById` Kotlin synthetic

 * It provides:

 *  * View reference caching functionality
 *  * Short and concise view access syntax
 */

private val ViewOwner.rl_list: androidx.recyclerview.widget.RecyclerView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * Private to this file, so other files reach these views only through the Activity and Fragment
 * properties below.
 */
private val ViewOwner.tv_title: android.widget.TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * Throws ClassCastException if this Activity does not implement ViewOwner.
 */
public val Activity.rl_list: androidx.recyclerview.widget.RecyclerView get() = (this as ViewOwner).rl_list

public val Activity.tv_title: android.widget.TextView get() = (this as ViewOwner).tv_title

/**
 * Throws ClassCastException if this Fragment does not implement ViewOwner.
 */
public val Fragment.rl_list: androidx.recyclerview.widget.RecyclerView get() = (this as ViewOwner).rl_list

public val Fragment.tv_title: android.widget.TextView get() = (this as ViewOwner).tv_title
