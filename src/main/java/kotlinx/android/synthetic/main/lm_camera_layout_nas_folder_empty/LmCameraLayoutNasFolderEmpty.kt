/*
 * Gives an Activity or Fragment direct, typed access to the three views of the empty-folder
 * layout. Each public property casts its receiver to ViewOwner and asks it for the view with the
 * given ID and class through findViewByIdCached. The private ViewOwner versions make the same call
 * with an implicit receiver, and only code inside this file can read them.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_nas_folder_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNasFolderEmpty
 * path: kotlinx.android.synthetic.main.lm_camera_layout_nas_folder_empty.
 */
private inline val ViewOwner.iv_empty: ImageView
    get() =
        findViewByIdCached(
            this, ViewIds.iv_empty, ImageView::class.java
        )

private inline val ViewOwner.tv_empty: TextView
    get() =
        findViewByIdCached(
            this, ViewIds.tv_empty, TextView::class.java
        )

private inline val ViewOwner.tv_empty_desc: TextView
    get() =
        findViewByIdCached(
            this, ViewIds.tv_empty_desc, TextView::class.java
        )

/**
 * The compiler does not check this cast, so an Activity that does not implement ViewOwner makes
 * the getter throw ClassCastException instead of returning a view.
 */
public inline val Activity.iv_empty: ImageView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.iv_empty, ImageView::class.java)
        }

public inline val Activity.tv_empty: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_empty, TextView::class.java)
        }

public inline val Activity.tv_empty_desc: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_empty_desc, TextView::class.java)
        }

/**
 * Works like the Activity property, so the same ViewOwner requirement applies to every Fragment
 * that reads it.
 */
public inline val Fragment.iv_empty: ImageView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.iv_empty, ImageView::class.java)
        }

public inline val Fragment.tv_empty: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_empty, TextView::class.java)
        }

public inline val Fragment.tv_empty_desc: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_empty_desc, TextView::class.java)
        }
