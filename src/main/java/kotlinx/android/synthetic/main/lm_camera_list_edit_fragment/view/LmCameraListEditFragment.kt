package kotlinx.android.synthetic.main.lm_camera_list_edit_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter passes this view, its id and the expected class to ViewFinder.find. The declared type must
 * match the widget given that id in the layout.
 */
public val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

public val View.btn_confirm: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

/**
 * empty_view is a ConstraintLayout Group. Changing its visibility changes the views it references,
 * not views of its own.
 */
public val View.empty_view: Group
    get() = ViewFinder.find(this, R.id.empty_view, Group::class.java)

public val View.iv_empty: ImageView
    get() = ViewFinder.find(this, R.id.iv_empty, ImageView::class.java)

public val View.recycler_view: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

public val View.title: TextView
    get() = ViewFinder.find(this, R.id.title, TextView::class.java)

public val View.tv_empty_hit: TextView
    get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)
