package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_manage.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Takes any View as receiver with no cast and looks up through d_2.a.
 */
val View.rv_gallery: RecyclerView
    get() = d_2.a(this, R.id.rv_gallery, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
