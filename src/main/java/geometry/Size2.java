/*
 * Mutable size holder with an int width and a float height, read and written through plain getters
 * and setters.
 */
package geometry;

public class Size2 {
    public int width;
    public float height;

    public int getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
