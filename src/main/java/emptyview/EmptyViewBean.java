/*
 * Holds the mutable settings for one empty-state row, which the adapter's bind reads field by
 * field; by default the image is shown, the button and content text are hidden and the background
 * is opaque white.
 */
package emptyview;

public class EmptyViewBean {

    public boolean imageVisible = true;

    public boolean btnVisible = false;

    public boolean contentVisible = false;

    /**
     * When true the row turns transparent and hides the title view; imageVisible still decides the
     * image afterwards.
     */
    public boolean transparentBackground;

    public String title;

    /**
     * A non-null hint is applied after the title, so it wins when both are set.
     */
    public String hint;

    public int imageRes;

    public String btnText;

    /**
     * Written into the row's layout height when non-zero, so it is in pixels or a LayoutParams
     * constant; zero keeps the layout's own height.
     */
    public int height;

    /**
     * Only shown when contentVisible is true.
     */
    public String content;


    public EmptyViewBean() {
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getHeight() { return height; }

    public boolean isBtnVisible() {
        return btnVisible;
    }

    public boolean isContentVisible() {
        return contentVisible;
    }

    public boolean isImageVisible() {
        return imageVisible;
    }

    public boolean isTransparentBackground() {
        return transparentBackground;
    }

    public void setBtnVisible(boolean emptyBtnVisible) {
        this.btnVisible = emptyBtnVisible;
    }

    public void setContent(String emptyContent) {
        this.content = emptyContent;
    }

    public void setContentVisible(boolean emptyContentVisible) {
        this.contentVisible = emptyContentVisible;
    }

    public void setHint(String emptyHint) {
        this.hint = emptyHint;
    }

    public void setTitle(String emptyHintWords) { this.title = emptyHintWords; }

    public void setImageVisible(boolean emptyImageViewVisible) {
        this.imageVisible = emptyImageViewVisible;
    }

    public void setImageRes(int emptyRes) {
        this.imageRes = emptyRes;
    }

    public void setBtnText(String emptybtn) {
        this.btnText = emptybtn;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTransparentBackground(boolean translateType) {
        transparentBackground = translateType;
    }
}
