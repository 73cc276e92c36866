/*
 * Int getters for alignment, letter spacing, transforms, alpha, blur and tint.
 */
package drawable.style;

public interface ViewStyleExtras {
    int getAlignment();

    int getLetterSpacing();

    /**
     * The only defaulted getter here: 0 unless overridden.
     */
    default int getRotation() {
        return 0;
    }

    int getScaleX();

    int getScaleY();

    int getTranslationX();

    int getTranslationY();

    int getAlphaValue();

    int getSkewX();

    int getSkewY();

    int getBlurRadius();

    int getTintColor();
}
