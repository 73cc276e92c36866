package com.drabevan.module.web.js.handler;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Where a page's native call came from: the hosting fragment (null on an activity), its context, and
 * the page to answer with a script.
 */
public interface JsCallContext {

    Fragment getFragment();

    /** True while the hosting fragment is added to a live activity. */
    boolean isFragmentValid();

    Context getContext();

    /** Runs the script (e.g. "H5Invoke('cb',{...})") in the page. */
    void execJs(String script);
}
