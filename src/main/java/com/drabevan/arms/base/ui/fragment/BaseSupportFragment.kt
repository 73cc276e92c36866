/*
 * Every override forwards to one SupportFragmentDelegate, which is created in the constructor so
 * that it exists before any callback arrives. Setup callbacks run the Android super method first
 * and then the delegate; the two teardown callbacks run the delegate first and then super. Stack
 * lookups go through SupportHelper on either the child or the parent fragment manager. _mActivity
 * can only be read after onAttach. saveRequestCode is the one piece of logic here that the
 * delegate does not handle.
 */
package com.drabevan.arms.base.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.drabevan.arms.lifecycle.delegate.AppManager

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator
import me.yokeyword.fragmentation.helper.internal.ResultRecord

import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.SupportHelper

/**
 * Forwards the ISupportFragment callbacks and the navigation calls to a SupportFragmentDelegate
 * delegate that wraps this fragment.
 */
abstract class BaseSupportFragment : SimpleImmersionFragment(), ISupportFragment {

    /**
     * Set only in onAttach, from the delegate's activity. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _mActivity: FragmentActivity

    private lateinit var mDelegate: SupportFragmentDelegate


    /**
     * Runs during construction, so every later override finds mDelegate already assigned. The
     * delegate is built around this fragment instance.
     */
    init {
        initDelegate()
    }

    private fun initDelegate() {
        mDelegate = SupportFragmentDelegate(this)
    }

    /**
     * Same behaviour as post, which forwards to the delegate in the same way.
     */
    @Deprecated("Use {@link #post(Runnable)} instead.")
    override fun enqueueAction(runnable: Runnable) {
        mDelegate.enqueueAction(runnable)
    }

    override fun extraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    /**
     * Searches this fragment's child manager. Returns null when no fragment of that class is on
     * the stack.
     */
    fun <T : ISupportFragment?> findChildFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findStackFragment(childFragmentManager, fragmentClass)
    }

    /**
     * The parent manager is null when the fragment is not associated with one. In that case the
     * result is null and SupportHelper is not called.
     */
    fun <T : ISupportFragment?> findFragment(fragmentClass: Class<T>): T? {
        return fragmentManager?.let { SupportHelper.findStackFragment(it, fragmentClass) }
    }
    /**
     * Read from AppManager.instance rather than from the host activity, so it does not depend on
     * this fragment's attach state.
     */
    val applicationContext: Context
        get() = AppManager.instance.applicationContext

    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.fragmentAnimator
    }

    val preFragment: ISupportFragment?
        get() = SupportHelper.getPreFragment(this)

    override fun getSupportDelegate(): SupportFragmentDelegate {
        return mDelegate
    }

    val topChildFragment: ISupportFragment?
        get() = SupportHelper.getTopFragment(childFragmentManager)
    /**
     * Like findFragment, this yields null when fragmentManager is null.
     */
    val topFragment: ISupportFragment?
        get() = fragmentManager?.let { SupportHelper.getTopFragment(it) }

    open fun hideSoftInput() {
        mDelegate.hideSoftInput()
    }

    override fun isSupportVisible(): Boolean {
        return mDelegate.isSupportVisible()
    }

    /**
     * isDetached is true after an explicit detach. In that case the call is logged and dropped
     * instead of reaching the delegate. The same guard appears in both loadRootFragment overloads.
     */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load multiple root fragments")
            return
        }
        mDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load root fragments, two params")
            return
        }
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    /**
     * addToBack and allowAnim are passed through unchanged. The two-argument overload leaves those
     * choices to the delegate.
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, addToBack: Boolean, allowAnim: Boolean) {
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load root fragments, four params")
            return
        }
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim)
    }

    /**
     * Super runs first so the framework state is in place before the delegate reacts. onCreate,
     * onResume, onPause and onHiddenChanged follow the same order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mDelegate.onAttach(activity)

        // Must come after mDelegate.onAttach, because the delegate's activity is read here.
        _mActivity = mDelegate.activity
    }

    override fun onBackPressedSupport(): Boolean {
        return mDelegate.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    /**
     * Teardown reverses the setup order: the delegate finishes its work before the framework
     * destroys the fragment. onDestroyView does the same.
     */
    override fun onDestroy() {
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        mDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mDelegate.onLazyInitView(savedInstanceState)
    }

    override fun onNewBundle(args: Bundle) {
        mDelegate.onNewBundle(args)
    }

    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    /**
     * Super and the delegate write into the same outState bundle, with super going first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }

    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }

    override fun onSupportVisible() {
        mDelegate.onSupportVisible()
    }

    fun pop() {
        mDelegate.pop()
    }

    fun popChild() {
        mDelegate.popChild()
    }

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment)
    }

    override fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    override fun putNewBundle(newBundle: Bundle) {
        mDelegate.putNewBundle(newBundle)
    }

    fun replaceFragment(toFragment: ISupportFragment, addToBackStack: Boolean) {
        mDelegate.replaceFragment(toFragment, addToBackStack)
    }

    /**
     * Stored on the delegate, so getFragmentAnimator returns this value afterwards.
     */
    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        mDelegate.fragmentAnimator = fragmentAnimator
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        mDelegate.setFragmentResult(resultCode, bundle)
    }

    /**
     * The framework is updated first, and then the delegate receives the same flag.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    fun showHideFragment(showFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment)
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun showSoftInput(view: View) {
        mDelegate.showSoftInput(view)
    }

    fun start(toFragment: ISupportFragment) {
        mDelegate.start(toFragment)
    }

    fun start(toFragment: ISupportFragment, launchMode: Int) {
        mDelegate.start(toFragment, launchMode)
    }

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) {
        mDelegate.startForResult(toFragment, requestCode)
    }

    fun startWithPop(toFragment: ISupportFragment) {
        mDelegate.startWithPop(toFragment)
    }

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    /**
     * These overloads add a Runnable that is handed to the delegate, and in the four-argument form
     * a popAnim value. popToChild applies the same calls to the child stack.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    // Stores a result record with the request code in the target's arguments
    private fun saveRequestCode(fragmentManager: FragmentManager,
                                currentFragment: Fragment,
                                toFragment: Fragment, requestCode: Int) {
        // Keeps any existing arguments, so keys the target already has are preserved. A new Bundle
        // is made only when the arguments are null.
        var args = toFragment.arguments
        if (args == null) args = Bundle()
        // Reassigned even when args already existed; in that case this sets the same bundle back.
        toFragment.arguments = args
        val resultRecord = ResultRecord()
        resultRecord.requestCode = requestCode
        // For example, requestCode 100 gives a ResultRecord whose requestCode is 100, stored under
        // "fragment_arg_result_record" in the target's arguments.
        args.putParcelable("fragment_arg_result_record", resultRecord)
        // Stores a reference to currentFragment in the same bundle under
        // "fragmentation_state_save_result", so that FragmentManager.getFragment can find it
        // again. putFragment throws IllegalStateException if currentFragment is not managed by
        // this fragmentManager.
        fragmentManager.putFragment(args, "fragmentation_state_save_result",
                currentFragment)
    }

    /**
     * parentFragmentManager throws IllegalStateException when this fragment is not associated with
     * a manager. This fragment is recorded as the one that receives the result.
     */
    fun saveRequestCode(toFragment: Fragment, requestCode: Int) {
        saveRequestCode(parentFragmentManager, this, toFragment, requestCode)
    }
}
