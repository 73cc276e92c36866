package com.evririo.melnovik.share;

/**
 * The answer of a third-party sign-in (WeChat): the user info it gave, or why it failed.
 */
public interface ThirdPartAuthListener {

    void onAuthSuccess(String userInfo);

    void onAuthFailed(String message);
}
