/*
 * Shows a confirmation dialog for a third-party Thread network, filled from values passed to the
 * constructor. It shows a title, a description, a device name and a PAN ID. Tapping a button runs
 * onConfirm or onCancel and then dismisses. onCreate picks a no-title style, and onCreateDialog
 * makes the window background transparent. onStart repeats the transparent background and sizes
 * the window to 80% of screen width with wrapped height. The texts are bound in onViewCreated,
 * once onCreateView has inflated the layout.
 */
package com.drabevan.moudle.access.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drabevan.moudle.access.R

/**
 * 第三方 Thread 网络信息确认弹窗
 */
class ThirdThreadNetworkDialog(
    private val title: String,
    private val desc: String,
    private val deviceName: String,
    private val panId: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.access_third_thread_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val dm = resources.displayMetrics
            // Example: a 1080 px wide screen gives an 864 px wide dialog, since toInt drops the
            // fraction.
            val widthPx = (dm.widthPixels * 0.8).toInt()   // 80% 屏宽
            val heightPx = WindowManager.LayoutParams.WRAP_CONTENT

            // 背景透明【再确保一次】
            window.setBackgroundDrawableResource(android.R.color.transparent)

            // 设定对话框尺寸
            val lp = WindowManager.LayoutParams().apply {
                // Copying the current attributes first keeps the window's other settings, so only
                // width and height change.
                copyFrom(window.attributes)
                width = widthPx
                height = heightPx
            }
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain each of these ids, because the results are used below without
        // null checks.
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPanId = view.findViewById<TextView>(R.id.tv_panId)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)

        tvTitle.text = title
        tvDesc.text = desc
        tvName.text = deviceName
        tvPanId.text = panId

        // Each button runs its callback before dismiss, so the callback runs while the dialog is
        // still showing.
        btnCancel.setOnClickListener { onCancel.invoke(); dismiss() }
        btnConfirm.setOnClickListener { onConfirm.invoke(); dismiss() }
    }
}
