/*
 * Empty base activity for this package's pages. All behaviour comes from BaseActivity.
 */
package com.drabevan.sdk.rm.extra.rewrite.page.base

import com.drabevan.external.base.ui.activity.BaseActivity

abstract class RMExtraBaseActivity : BaseActivity()
