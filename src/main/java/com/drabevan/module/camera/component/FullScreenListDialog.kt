/*
 * Shows a right-edge, full-height panel with no dim that lists preset positions. The list adapter
 * comes from a ControllerViewModel scoped to the camera root fragment and is switched to style 2
 * here. The title can be set before the view exists: it is stored and written to the header when
 * the view is created. On every resume the window is resized to a fixed width. The system bars are
 * hidden again whenever their visibility changes, and dismissal is forwarded to onDismissListener.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel

open class FullScreenListDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Kept so that a title set before the view exists can still be applied in onViewCreated.
     */
    private var title: String = ""
    private var adapter: PresetPositionAdapter? = null

    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    private var closeClickListener: OnClickListener? = null
    var onDismissListener: OnClickListener? = null

    /**
     * Updates tv_dialog_title at once if it is found; the stored value goes to tv_title in
     * onViewCreated.
     */
    private fun setTitle(title: String) {
        this.title = title
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_dialog_title, TextView::class.java)?.text =
            this.title
    }

    /**
     * getString needs an attached context, so this overload fails if called before the fragment is
     * attached.
     */
    fun setTitle(@StringRes titleTextRes: Int): FullScreenListDialog {
        setTitle(getString(titleTextRes))
        return this
    }

    fun setTitle_2(title: String): FullScreenListDialog {
        setTitle(title)
        return this
    }

    override fun getResLayout(): Int = R.layout.lm_camera_fullscreen_list_dialog

    override fun isImmersionBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(context?.getDrawable(R.color.lm_camera_transparent))
        super.onCreate(savedInstanceState)
        // Takes effect because DialogFragment builds its dialog after onCreate.
        setStyle(
            STYLE_NO_TITLE,
            R.style.lm_camera_CommonUIDialog
        )
        val rootFragment = parentFragment
    }

    /**
     * Calls the parent first, then the optional listener with this dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onClick(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-applies immersive mode whenever the bars reappear, for example after an edge swipe.
        dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            hideSystemUI()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.rl_list, RecyclerView::class.java)!!.layoutManager =
            linearLayoutManager
        // The adapter is taken from the shared view model, not created here.
        adapter = controllerViewModel?.adapter
        adapter?.style = 2
        findViewByIdCached(this as AndroidExtensionsBase, R.id.rl_list, RecyclerView::class.java)!!.adapter = adapter
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_title, TextView::class.java)!!.text = title
    }

    /**
     * Zero dim leaves the camera view behind the panel undarkened.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * Runs on each resume so the window keeps px280 width, full height and right gravity; the !!
     * throws if there is no dialog window.
     */
    override fun onResume() {
        super.onResume()
        val win = dialog!!.window
        val params = win!!.attributes
        params.width = resources.getDimension(R.dimen.px280).toInt()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.RIGHT
        win.attributes = params
    }

    fun setCloseClickListener(onClickListener: OnClickListener): FullScreenListDialog {
        closeClickListener = onClickListener
        return this
    }

    /**
     * IMMERSIVE, not IMMERSIVE_STICKY, so the bars stay visible after a swipe until the visibility
     * listener hides them again.
     */
    fun hideSystemUI() {
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /**
     * Callback that receives the dialog itself, so handlers can dismiss it.
     */
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }
}
