/*
 * Typed getters for the three widgets of the camera_scan layout, offered on both Activity and
 * Fragment. Each casts the receiver to ViewOwner, then hands it to findViewByIdCached along with
 * an id from the com.drabevan.module.scanQr R class and the widget class. Each id also has a
 * file-private ViewOwner getter that makes the same call without a cast.
 */
package kotlinx.android.synthetic.main.camera_scan

import android.app.Activity
import android.widget.ImageView

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.scanQr.R
import com.drabevan.moudle.access.ui.widget.ViewfinderView

val Activity.ivFlashlight: ImageView
    get() {
        // An Activity that does not implement ViewOwner makes this cast throw ClassCastException
        // on the first read. Inside run, this is the cast owner rather than the Activity.
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.ivFlashlight, android.widget.ImageView::class.java)
        }
    }

val Fragment.ivFlashlight: ImageView
    get() {
        // The same rule holds for Fragments: the Fragment itself must implement ViewOwner, or the
        // read throws ClassCastException.
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.ivFlashlight, android.widget.ImageView::class.java)
        }
    }

private val ViewOwner.ivFlashlight: ImageView
    get() = findViewByIdCached(this, R.id.ivFlashlight, android.widget.ImageView::class.java)

val Activity.previewView: PreviewView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.previewView, androidx.camera.view.PreviewView::class.java)
        }
    }

val Fragment.previewView: PreviewView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.previewView, androidx.camera.view.PreviewView::class.java)
        }
    }

private val ViewOwner.previewView: PreviewView
    get() = findViewByIdCached(this, R.id.previewView, androidx.camera.view.PreviewView::class.java)

val Activity.viewfinderView: ViewfinderView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.viewfinderView, com.drabevan.moudle.access.ui.widget.ViewfinderView::class.java)
        }
    }

val Fragment.viewfinderView: ViewfinderView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.viewfinderView, com.drabevan.moudle.access.ui.widget.ViewfinderView::class.java)
        }
    }

private val ViewOwner.viewfinderView: ViewfinderView
    get() = findViewByIdCached(this, R.id.viewfinderView, com.drabevan.moudle.access.ui.widget.ViewfinderView::class.java)
