/*
 * Gives Activity and Fragment code typed access to the CameraPasswordLayout in the full screen
 * password layout. Both public getters cast the receiver to ViewOwner, so the host must implement
 * it. They then pass the id and the CameraPasswordLayout class to findViewByIdCached on every
 * read.
 */
package kotlinx.android.synthetic.main.lm_camera_pwd_fullscreen_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout

private val ViewOwner.password_layout: CameraPasswordLayout
  get() = findViewByIdCached(this, R.id.password_layout, CameraPasswordLayout::class.java)

public val Activity.password_layout: CameraPasswordLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.password_layout, CameraPasswordLayout::class.java)

public val Fragment.password_layout: CameraPasswordLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.password_layout, CameraPasswordLayout::class.java)
