/*
 * Resolves the same R.id.cell CommonCell, starting from any View, through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_item_nas_server.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

public fun View.getCell(): CommonCell = ViewFinder.find(this, R.id.cell, CommonCell::class.java)
