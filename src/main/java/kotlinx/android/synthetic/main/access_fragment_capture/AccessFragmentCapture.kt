/*
 * Exposes the previewView PreviewView and the viewfinderView ViewfinderView of a layout as
 * properties on Activity, Fragment and ViewOwner receivers. Each getter resolves its view by R.id
 * through findViewByIdCached on a ViewOwner. Extension properties have no backing field, so the
 * lookup call runs again on every read.
 */
package kotlinx.android.synthetic.main.access_fragment_capture

import android.app.Activity
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.ui.widget.ViewfinderView
import com.drabevan.moudle.access.R

private val ViewOwner.previewView: PreviewView
    get() = findViewByIdCached(this, R.id.previewView, PreviewView::class.java)


private val ViewOwner.viewfinderView: ViewfinderView
    get() = findViewByIdCached(this, R.id.viewfinderView, ViewfinderView::class.java)


val Activity.previewView: PreviewView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.previewView, PreviewView::class.java)
    }


val Activity.viewfinderView: ViewfinderView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.viewfinderView, ViewfinderView::class.java)
    }


/**
 * The Fragment must itself implement ViewOwner; otherwise the cast below fails with
 * ClassCastException.
 */
val Fragment.previewView: PreviewView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.previewView, PreviewView::class.java)
    }


val Fragment.viewfinderView: ViewfinderView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.viewfinderView, ViewfinderView::class.java)
    }
