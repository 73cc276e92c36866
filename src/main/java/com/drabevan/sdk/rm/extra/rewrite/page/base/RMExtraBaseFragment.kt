/*
 * Empty base fragment for this package's pages. All behaviour comes from BaseFragment.
 */
package com.drabevan.sdk.rm.extra.rewrite.page.base

import com.drabevan.external.base.ui.fragment.BaseFragment

abstract class RMExtraBaseFragment : BaseFragment()
