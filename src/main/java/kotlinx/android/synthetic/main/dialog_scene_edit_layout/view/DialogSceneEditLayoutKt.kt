/*
 * Provides the same six views of the scene edit dialog as extension properties on any View. This
 * lets them be read from an inflated layout root rather than from an Activity or Fragment. Each
 * getter calls ViewFinder.find with the receiver, the id and the class on every read.
 */
package kotlinx.android.synthetic.main.dialog_scene_edit_layout.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These names repeat the Activity and Fragment properties of the same layout in the parent
 * package. Because the receiver here is View, the import chosen decides which receivers get them.
 */
public val View.ll_scene_confirm_container: android.widget.LinearLayout
    get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.ll_scene_confirm_container, android.widget.LinearLayout::class.java)

public val View.root_view: android.widget.FrameLayout
    get() = ViewFinder.find<android.widget.FrameLayout>(this, R.id.root_view, android.widget.FrameLayout::class.java)

public val View.rv_scene_icon_setting: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_scene_icon_setting, androidx.recyclerview.widget.RecyclerView::class.java)

public val View.tv_name_cancel: android.widget.TextView
    get() = ViewFinder.find<android.widget.TextView>(this, R.id.tv_name_cancel, android.widget.TextView::class.java)

public val View.tv_name_confirm: android.widget.TextView
    get() = ViewFinder.find<android.widget.TextView>(this, R.id.tv_name_confirm, android.widget.TextView::class.java)

public val View.tv_scene_list_title: android.widget.TextView
    get() = ViewFinder.find<android.widget.TextView>(this, R.id.tv_scene_list_title, android.widget.TextView::class.java)
