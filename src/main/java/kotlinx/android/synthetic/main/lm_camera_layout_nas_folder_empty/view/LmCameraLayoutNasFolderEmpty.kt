/*
 * Looks up the empty-folder layout's ImageView and two TextViews from any View through
 * ViewFinder.find. These properties share names with the Activity and Fragment ones, so the
 * package a call site imports decides which version runs.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_nas_folder_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNasFolderEmpty
 * path: kotlinx.android.synthetic.main.lm_camera_layout_nas_folder_empty.view.
 */
public inline val View.iv_empty: ImageView
    get() =
        ViewFinder.find(
            this, ViewIds.iv_empty, ImageView::class.java
        )

public inline val View.tv_empty: TextView
    get() =
        ViewFinder.find(
            this, ViewIds.tv_empty, TextView::class.java
        )

public inline val View.tv_empty_desc: TextView
    get() =
        ViewFinder.find(
            this, ViewIds.tv_empty_desc, TextView::class.java
        )
