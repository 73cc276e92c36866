/*
 * Shows a confirmation dialog with a text input whose confirm button is enabled only while an
 * InputValidator accepts the current text, and marks invalid input with an error background and a
 * visible hint. Builder collects the title, content, hint, validator and callbacks. show() puts
 * the texts into the fragment arguments and the validator and callbacks into companion fields.
 * onCreate then reads both back, so those fields must be set before the fragment is created.
 * onViewCreated binds the views, hides empty title or content, and attaches a TextWatcher that
 * re-runs the validator after every edit.
 */
package com.drabevan.commonui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.R
import com.drabevan.commonui.DeviceUtilsKt.isTablet

/**
 * 确认对话框，有输入验证，输入错误提示
 */

class ValidateConfirmDialog : BaseDialogFragment() {
  companion object {
    // Builder 通过这里把验证器和回调交给新建的对话框
    internal var validatorRef: InputValidator? = null
    internal var confirmCallbackRef: ((input: String?) -> Unit)? = null
    internal var cancelCallbackRef: (() -> Unit)? = null
  }

  override fun getResLayout(): Int = R.layout.public_validate_confirm_dialog

  /**
   * Uses 30% of getScreenWidth() on tablets and 90% otherwise, truncated to Int, e.g. 1080 px wide
   * gives 972 on a phone.
   */
  override fun getWidth(): Int = (if (isTablet(activity)) getScreenWidth() * 0.3 else getScreenWidth() * 0.9).toInt()

  private lateinit var title: String
  private lateinit var content: String
  private lateinit var hint: String

  private var tvTitle: TextView? = null
  private var tvContent: TextView? = null
  private var editText: EditText? = null
  private var tvHint: TextView? = null
  private var tvCancel: TextView? = null
  private var tvConfirm: TextView? = null

  private lateinit var validator: InputValidator
  private lateinit var onConfirm: (input: String?) -> Unit
  private var onCancel: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.let {
      title = it.getString("title") ?: ""
      content = it.getString("content") ?: ""
      hint = it.getString("hint") ?: ""
    }

    // Throws if no Builder.show() has stored a validator; the cancel callback may stay null.
    validator = validatorRef ?: throw IllegalArgumentException("Required value was null.")
    onConfirm = confirmCallbackRef ?: throw IllegalArgumentException("Required value was null.")
    onCancel = cancelCallbackRef
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    tvTitle = view.findViewById(R.id.tv_title)
    tvContent = view.findViewById(R.id.tv_content)
    editText = view.findViewById(R.id.et_content)
    tvHint = view.findViewById(R.id.tv_hint)
    tvCancel = view.findViewById(R.id.tv_cancel)
    tvConfirm = view.findViewById(R.id.tv_confirm)
    if (title.isNotEmpty()) {
      tvTitle?.visibility = View.VISIBLE
      tvTitle?.text = title
    } else {
      tvTitle?.visibility = View.GONE
    }
    if (content.isNotEmpty()) {
      tvContent?.visibility = View.VISIBLE
      tvContent?.text = content
    } else {
      tvContent?.visibility = View.GONE
    }
    // With an empty hint, tvHint keeps whatever text the layout gives it.
    if (hint.isNotEmpty()) {
      tvHint?.text = hint
    }
    // Each button dismisses the dialog before invoking its callback.
    tvCancel?.setOnClickListener {
      dialog?.dismiss()
      onCancel?.invoke()
    }
    tvConfirm?.setOnClickListener {
      dialog?.dismiss()
      // The text is read at click time; it is null only if et_content was not found.
      onConfirm.invoke(editText?.text?.toString())
    }
    // Confirm starts disabled and half transparent, so even the default always-true validator
    // needs one text change before confirming is possible.
    tvConfirm?.isEnabled = false
    tvConfirm?.alpha = 0.5f
    editText?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // Runs after each change: a valid result enables confirm, restores the normal background
        // and hides the hint, while an invalid one reverses all three.
        if (validator.isValid(editable.toString())) {
          tvConfirm?.isEnabled = true
          tvConfirm?.alpha = 1.0f
          editText?.background = resources.getDrawable(R.drawable.public_validate_edittext_common)
          tvHint?.visibility = View.INVISIBLE
        } else {
          tvConfirm?.isEnabled = false
          tvConfirm?.alpha = 0.5f
          editText?.background = resources.getDrawable(R.drawable.public_validate_edittext_error)
          tvHint?.visibility = View.VISIBLE
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
  }

  class Builder(private val fragmentManager: FragmentManager) {
    private var onCancel: (() -> Unit)? = null

    fun setOnCancelListener(listener: () -> Unit): Builder {
      onCancel = listener
      return this
    }

    private var title: String = ""
    private var content: String = ""
    private var hint: String = ""
    /**
     * The default validator accepts any input.
     */
    private var validator: InputValidator = object : InputValidator {
      override fun isValid(input: String): Boolean = true
    }
    /**
     * The default confirm action does nothing.
     */
    private var onConfirm: (input: String?) -> Unit = {}

    fun setTitle(title: String): Builder {
      this.title = title
      return this
    }

    fun setContent(content: String): Builder {
      this.content = content
      return this
    }

    fun setHint(hint: String): Builder {
      this.hint = hint
      return this
    }

    fun setValidator(validator: InputValidator): Builder {
      this.validator = validator
      return this
    }

    fun setOnConfirmListener(listener: (input: String?) -> Unit): Builder {
      onConfirm = listener
      return this
    }

    /**
     * The validator and callbacks go into the companion fields before dlg.show(), so onCreate,
     * which runs once the transaction is executed, reads these values.
     */
    fun show(tag: String = "ValidateInputDialog"): ValidateConfirmDialog {
      val dlg = ValidateConfirmDialog()
      dlg.arguments = bundleOf("title" to title, "content" to content, "hint" to hint)
      validatorRef = validator
      confirmCallbackRef = onConfirm
      cancelCallbackRef = onCancel
      dlg.show(fragmentManager, tag)
      return dlg
    }

  }
}
