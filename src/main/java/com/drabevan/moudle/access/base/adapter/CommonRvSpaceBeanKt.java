package com.drabevan.moudle.access.base.adapter;

import org.jetbrains.annotations.NotNull;

public final class CommonRvSpaceBeanKt {
    /**
     * Builds a space bean with all defaults that shows the loading indicator.
     */
    @NotNull
    public static final CommonRvSpaceBean getLoadingSpaceBean(boolean showUp, boolean showBottom) {
        // Only the loading flag and the two edge flags are set; every other field keeps the bean's
        // default.
        CommonRvSpaceBean bean = new CommonRvSpaceBean();
        bean.setShowLoading(true);
        bean.setShowUp(showUp);
        bean.setShowBottom(showBottom);
        return bean;
    }
}
