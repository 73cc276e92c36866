package kotlinx.android.synthetic.main.access_fragment_capture.view

import android.view.View
import androidx.camera.view.PreviewView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.ui.widget.ViewfinderView
import com.drabevan.moudle.access.R

/**
 * Works on any View receiver; R.id.previewView and the PreviewView class pass to `d_2.a`
 * unchanged.
 */
val View.previewView: PreviewView
    get() = d_2.a(this, R.id.previewView, PreviewView::class.java)

val View.viewfinderView: ViewfinderView
    get() = d_2.a(this, R.id.viewfinderView, ViewfinderView::class.java)
