/*
 * Mutable holder for a page's id, type and URL, which are set by the constructor and can be
 * changed through setters, plus a cancelable flag that starts false and a result string that
 * starts null.
 */
package app.rm.page;

public final class PageInfo {
    public String pageId;
    public String pageType;
    public String pageUrl;

    public boolean cancelable = false;

    /**
     * Stays null until setResult is called, so callers of getResult must handle null.
     */
    public String result = null;

    public PageInfo(String id, String type, String url) {
        this.pageId = id;
        this.pageType = type;
        this.pageUrl = url;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setPageUrl(String url) {
        this.pageUrl = url;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String type) {
        this.pageType = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String id) {
        this.pageId = id;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
