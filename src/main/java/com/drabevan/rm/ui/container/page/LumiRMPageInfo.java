/*
 * Data holder that LumiRMPageFragment fills from the renderer's page-config JSON through fastjson.
 * It carries an optional page section with a background colour and an optional title bar config.
 * Either one is null when the JSON leaves it out, and the fragment then skips that part.
 */
package com.drabevan.rm.ui.container.page;

import androidx.annotation.Keep;

@Keep
public final class LumiRMPageInfo {

    private PageConfig pageConfig;
    private LumiRMTitleBarConfig titleBarConfig;

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public LumiRMTitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setTitleBarConfig(LumiRMTitleBarConfig titleBarConfig) {
        this.titleBarConfig = titleBarConfig;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageConfig=" + pageConfig +
                ", titleBarConfig=" + titleBarConfig +
                '}';
    }

    public static final class PageConfig {
        /**
         * Kept as the raw string. LumiRMPageFragment parses it with Color.parseColor and skips it
         * when it is null or empty.
         */
        private String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        @Override
        public String toString() {
            return "Page{" +
                    "backgroundColor='" + backgroundColor + '\'' +
                    '}';
        }
    }
}
