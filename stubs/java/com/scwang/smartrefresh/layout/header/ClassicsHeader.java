// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (JitPack only): the classic pull-down header with arrow and title.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Fixed English texts, attrs ignored; the library reads them from attributes or string resources
 * and also shows a last-update time line.
 */
public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {
    protected String mTextPulling = "Pull down to refresh";
    protected String mTextRelease = "Release to refresh";
    protected String mTextRefreshing = "Refreshing...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextFinish = "Refresh completed";
        mTitleText.setText(mTextPulling);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                return mTextPulling;
            case ReleaseToRefresh:
                return mTextRelease;
            case Refreshing:
                return mTextRefreshing;
            case RefreshFinish:
                return mTextFinish;
            default:
                return null;
        }
    }
}
