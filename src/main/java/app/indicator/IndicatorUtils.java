/*
 * Computes pixel geometry for a row or column of page indicators from IndicatorOptions. It finds
 * where each item starts along the main axis, builds offsets that swap axes by orientation, maps a
 * touch point to an item index, and turns pager scroll data into a target index and a clamped
 * offset. Touch handling swaps x and y for vertical layouts, so findPositionAt always walks the
 * main axis first. getScrollPositionAndOffset is the only method that writes back into the
 * options, through setSelectedPosition.
 */
package app.indicator;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.AnimationType;
import app.indicator.model.IndicatorOptions;
import app.indicator.model.Orientation;

public class IndicatorUtils {

    /**
     * Both branches end up as getStartCoordinate plus the leading padding of the main axis:
     * paddingLeft when horizontal, paddingTop otherwise.
     */
    public static int getPositionOffset(@Nullable IndicatorOptions options, int position) {
        if (options == null) return 0;
        return options.getOrientation() == Orientation.HORIZONTAL
                ? getStartOffset(options, position) : getEndOffset(options, position);
    }

    public static int findPositionAt(@NonNull IndicatorOptions options, float coordinate, float perpendicular) {
        int widthPx = 0;
        int count = options.getCount();
        int size = options.getSize();
        int padding = options.getPadding();
        int space = options.getSpace();
        // The cross-axis bound is the height for a horizontal strip and the width otherwise.
        int perpendicularMax =
                options.getOrientation() == Orientation.HORIZONTAL ? options.getHeight() : options.getWidth();
        for (int i = 0; i < count; i++) {
            // Slots sit end to end from 0, and only the first gets half the space. With size 6,
            // space 8 and padding 4, slot 0 spans 0..18 and slot 1 spans 18..40. The bounds are
            // inclusive, so a coordinate of 18 matches slot 0 first.
            int itemSpace = i > 0 ? space : space / 2;
            int indicatorWidth = itemSpace + (2 * size) + (padding / 2);
            if (coordinate >= widthPx && coordinate <= indicatorWidth + widthPx) {
                boolean isPerpendicular = perpendicular >= 0f && perpendicular <= perpendicularMax;
                if (isPerpendicular) {
                    return i;
                }
            }
            widthPx += indicatorWidth;
        }
        // Returned when the point lies past the last slot or outside the cross-axis range.
        return -1;
    }

    public static int getStartCoordinate(@NonNull IndicatorOptions options, int position) {
        int count = options.getCount();
        int size = options.getSize();
        int padding = options.getPadding();
        int space = options.getSpace();

        int widthPx = 0;
        // Each item adds size plus half the padding before the position check, then size, space
        // and half the padding after it. With size 6, space 8 and padding 4, position 0 gives 8
        // and position 1 gives 8+16+8 = 32.
        for (int i = 0; i < count; i++) {
            int width = size + (padding / 2);
            int indicatorWidth = width;
            widthPx += indicatorWidth;
            if (position == i) {
                return widthPx;
            }

            width = size + space + (padding / 2);
            indicatorWidth = width;
            widthPx += indicatorWidth;
        }

        // This is reached only when position is outside 0..count-1. In that case the sum covers
        // every item, plus the extra DROP width.
        if (options.getAnimationType() == AnimationType.DROP) {
            widthPx += (2 * size);
        }

        return widthPx;
    }

    public static int findPositionAtTouch(@Nullable IndicatorOptions options, float x, float y) {
        if (options == null) return -1;
        if (options.getOrientation() != Orientation.HORIZONTAL) {
            float temp = x;
            x = y;
            y = temp;
        }
        return IndicatorUtils.findPositionAt(options, x, y);
    }

    public static Pair<Integer, Float> getScrollPositionAndOffset(
            @NonNull IndicatorOptions options, int position,
            float positionOffset, boolean isInversed) {

        int count = options.getCount();
        int selectedPosition = options.getSelectedPosition();

        // Index of the last indicator.
        int actualCount = count - 1;

        // When paging is in reverse, we need to find the reverse position
        // of the current page.
        int actualPosition = isInversed ? actualCount - position : position;

        // Clamp the position and update the selected position when needed.
        int clampedPosition = actualPosition;
        if (clampedPosition < 0) {
            clampedPosition = 0;
        } else if (clampedPosition > actualCount) {
            clampedPosition = actualCount;
        }
        // When paging forward, the selection moves if the clamped index is above it or more than
        // one below it. With selected 3, clamped 1 moves the selection to 1, while clamped 2 keeps
        // 3.
        if (clampedPosition > selectedPosition || (isInversed ? (clampedPosition - 1) < selectedPosition : (clampedPosition + 1) < selectedPosition)) {
            selectedPosition = clampedPosition;
            options.setSelectedPosition(selectedPosition);
        }

        // Move to the neighbouring position, or invert positionOffset.
        if (selectedPosition == clampedPosition && positionOffset != 0.0f) {
            if (isInversed) {
                clampedPosition--;
            } else {
                clampedPosition++;
            }
        } else {
            // Otherwise the target index stays and the offset is inverted. For example, 0.3
            // becomes 0.7, and an offset of 0 on the selected index becomes 1.0.
            positionOffset = 1.0f - positionOffset;
        }

        // Here we normalize positionOffset to get
        // correct offset in range (0.0 to 1.0)
        float offset = positionOffset;
        if (offset > 1f) {
            offset = 1f;
        } else if (offset < 0f) {
            offset = 0f;
        }
        return new Pair<>(clampedPosition, offset);
    }

    /**
     * DROP triples the size, so size 6 becomes 18. The offset methods use this as the extent
     * across the main axis.
     */
    public static int getSelectedSize(@NonNull IndicatorOptions options) {
        int size = options.getSize();
        if (options.getAnimationType() == AnimationType.DROP) {
            size *= 3;
        }
        return size;
    }

    public static int getStartOffset(@Nullable IndicatorOptions options, int position) {
        if (options == null) return 0;
        return (options.getOrientation() == Orientation.HORIZONTAL
                ? getStartCoordinate(options, position) : getSelectedSize(options)) + options.getPaddingLeft();
    }


    /**
     * Mirrors getStartOffset with the axes swapped. The item coordinate is used when vertical, and
     * paddingTop is added instead of paddingLeft.
     */
    public static int getEndOffset(@Nullable IndicatorOptions options, int position) {
        if (options == null) return 0;
        return (options.getOrientation() == Orientation.HORIZONTAL
                ? getSelectedSize(options) : getStartCoordinate(options, position)) + options.getPaddingTop();
    }
}
