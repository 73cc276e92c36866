/*
 * Scroll callback that receives an index and two float values, plus a release event.
 */
package popup.callbacks;

public interface ScrollListener {

    void onScroll(int index, float topValue, float selectedValue);

    void onRelease();
}
