package kotlinx.android.synthetic.main.access_fragment_capture.view

import android.view.View
import androidx.camera.view.PreviewView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.ui.widget.ViewfinderView
import com.drabevan.moudle.access.R

/**
 * Works on any View receiver; R.id.previewView and the PreviewView class pass to `ViewFinder.find`
 * unchanged.
 */
val View.previewView: PreviewView
    get() = ViewFinder.find(this, R.id.previewView, PreviewView::class.java)

val View.viewfinderView: ViewfinderView
    get() = ViewFinder.find(this, R.id.viewfinderView, ViewfinderView::class.java)
