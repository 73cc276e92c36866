package com.drabevan.module.permission

/**
 * The texts and behaviour of a permission dialog. Null texts fall back to the dialog's own; ifShow
 * false means the dialog is not shown at all. Built through Builder, e.g.
 * DialogUIStrategy.Builder.ifShow(false).build().
 */
class DialogUIStrategy(
    val ifShow: Boolean = true,
    val title: String? = null,
    val content: String? = null,
    val positiveTxt: String? = null,
    val negativeTxt: String? = null,
    val canceledOnTouchOutside: Boolean = true,
    private val comfirmClickDismiss: Boolean = true,
    private val cancelClickDismiss: Boolean = true,
    val useNewDescriptionDialog: PermissionDescType = PermissionDescType.PreType
) {

    /** Whether the confirm button closes the dialog. */
    fun isComfirmCLickDismiss(): Boolean = comfirmClickDismiss

    /** Whether the cancel button closes the dialog. */
    fun isCancelCLickDismiss(): Boolean = cancelClickDismiss

    /**
     * Collects the values for one strategy; build hands them over and starts afresh.
     */
    object Builder {
        private var ifShow = true
        private var title: String? = null
        private var content: String? = null
        private var positiveTxt: String? = null
        private var canceledOnTouchOutside = true

        @JvmStatic
        fun ifShow(ifShow: Boolean) = apply { this.ifShow = ifShow }

        @JvmStatic
        fun title(title: String?) = apply { this.title = title }

        @JvmStatic
        fun content(content: String?) = apply { this.content = content }

        @JvmStatic
        fun positiveTxt(positiveTxt: String?) = apply { this.positiveTxt = positiveTxt }

        @JvmStatic
        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        @JvmStatic
        fun build(): DialogUIStrategy {
            val strategy = DialogUIStrategy(
                ifShow = ifShow,
                title = title,
                content = content,
                positiveTxt = positiveTxt,
                canceledOnTouchOutside = canceledOnTouchOutside
            )
            ifShow = true
            title = null
            content = null
            positiveTxt = null
            canceledOnTouchOutside = true
            return strategy
        }
    }
}
