/*
 * Contract for items with settable top, bottom, left and right edges, readable width and height,
 * and an integer index.
 */
package app.layout.bounds;

public interface BoundsAware {

    int getTop();

    void setTop(int top);

    int getBottom();

    void setBottom(int bottom);

    int getLeft();

    void setLeft(int left);

    int getRight();

    void setRight(int right);

    int getWidth();

    int getHeight();

    /**
     * 获取索引
     */
    int getIndex();

    /**
     * 索引
     */
    void setIndex(int index);

}
