package com.drabevan.arn.base;

import android.content.Intent;

import java.util.Map;

/**
 * The RN page's lifecycle as a native module hears it from the fragment that hosts the page: its
 * creation (with the page's start-up config), activity results, and its end.
 */
public interface LMActivityLifeCycle {

    void onCreate(BaseReactFragment currentFragment, Map<String, Object> config);

    void onActivityResult(BaseReactFragment currentFragment, int requestCode, int resultCode, Intent data);

    void onDestory();
}
