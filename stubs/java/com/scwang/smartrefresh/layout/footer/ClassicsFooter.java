// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (JitPack only): the classic pull-up footer with arrow and title.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Fixed English texts, attrs ignored; the library reads them from attributes or string resources
 * and also has failed and no-more-data texts.
 */
public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    protected String mTextPulling = "Pull up to load more";
    protected String mTextRelease = "Release to load more";
    protected String mTextLoading = "Loading...";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextFinish = "Load completed";
        mTitleText.setText(mTextPulling);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad:
                return mTextPulling;
            case ReleaseToLoad:
                return mTextRelease;
            case Loading:
                return mTextLoading;
            case LoadFinish:
                return mTextFinish;
            default:
                return null;
        }
    }
}
