/*
 * Finds regions in a binarized image by matching two run-length patterns, topPatternRatio and
 * bottomPatternRatio, along pixel rows. findCorners finds the first row where a pattern matches,
 * climbs up while it still matches, and then follows it down with some tolerance to get four
 * corner points. findPatternsAt runs findCorners for both patterns, the second to the right of the
 * first, and packs eight points. findCandidates repeats this down the image, and detect retries on
 * a copy rotated 180 degrees when nothing is found. Matching uses fixed-point arithmetic in which
 * 256 stands for 1.0.
 */
package app.qrcode.detector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class QrDetector {

    public static final int MAX_CANDIDATES = 8;
    public static final int FIXED_POINT_ONE = 256;
    /**
     * Highest average variance accepted as a match, in 1/256 units: (int)(256 * 0.42f) is 107.
     */
    public static final int MAX_ERROR = (int) (256 * 0.42f);
    /**
     * Limit for any single run, as a fraction of one unit width: 204 in 1/256 units, scaled to the
     * measured unit inside patternVariance.
     */
    public static final int ERROR_TOLERANCE = (int) (256 * 0.8f);
    public static final int PRE_SCAN_STEPS = 3;
    public static final int ROW_STEP = 5;
    public static final int MAX_MISS_COUNT = 25;
    public static final int NEAR_TOLERANCE = 5;
    public static final int MIN_SPAN = 10;
    /**
     * Where findCorners' four topPatternRatio points go in the eight-slot result. First-row start
     * and end go to slots 0 and 4; last-row start and end go to slots 1 and 5.
     */
    public static final int[] topIndices = {
            0, 4, 1, 5
    };
    /**
     * Same mapping for bottomPatternRatio. First-row start and end go to slots 6 and 2; last-row
     * start and end go to slots 7 and 3.
     */
    public static final int[] bottomIndices = {
            6, 2, 7, 3
    };
    /**
     * Relative widths of alternating set and unset runs, starting with a set run. A row matches
     * when the measured run widths have these proportions.
     */
    public static final int[] topPatternRatio = {
        8, 1, 1, 1, 1, 1, 1, 3
    };
    public static final int[] bottomPatternRatio = {
        7, 1, 1, 3, 1, 1, 1, 2, 1
    };

    /**
     * Writes copy[i] into source[indices[i]]. Despite the parameter names, the first array is the
     * destination.
     */
    public static void copyToIndices(ResultPoint[] source, ResultPoint[] copy, int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            source[indices[i]] = copy[i];
        }
    }

    /**
     * In multi mode, after each hit the search resumes at the right end of that hit's first row.
     * After a miss it moves 5 rows below the lowest last-row corner among all candidates and back
     * to column 0. A second miss in a row ends the scan.
     */
    public static List<ResultPoint[]> findCandidates(boolean multi, BitMatrix matrix) {
        List<ResultPoint[]> candidates = new ArrayList<>();
        boolean found = false;
        int row = 0;
        int col = 0;
        while (row < matrix.getHeight()) {
            ResultPoint[] result = findPatternsAt(matrix, row, col);
            // A candidate counts if either pattern was found. Corners are filled in pairs, so
            // result[2] or result[4] is then set and the jump below always has a point.
            if (result[0] != null || result[3] != null) {
                candidates.add(result);
                if (multi) {
                    if (result[2] != null) {
                        col = (int) result[2].getX();
                        row = (int) result[2].getY();
                    } else {
                        col = (int) result[4].getX();
                        row = (int) result[4].getY();
                    }
                    found = true;
                } else {
                    break;
                }
            } else {
                if (found) {
                    for (ResultPoint[] result2 : candidates) {
                        if (result2[1] != null) {
                            row = (int) Math.max(row, result2[1].getY());
                        }
                        if (result2[3] != null) {
                            row = Math.max(row, (int) result2[3].getY());
                        }
                    }
                    row += ROW_STEP;
                    col = 0;
                    found = false;
                } else {
                    // A miss before any hit ends the scan, because findCorners has already
                    // searched every row from the start row down.
                    break;
                }
            }
        }
        return candidates;
    }

    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multi) throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        List<ResultPoint[]> result = findCandidates(multi, matrix);
        // Nothing found upright: retry on a rotated copy of the matrix
        if (result.isEmpty()) {
            // Rotating a clone leaves the caller's black matrix untouched. The result carries
            // whichever matrix its points refer to.
            matrix = matrix.clone();
            matrix.rotate180();
            result = findCandidates(multi, matrix);
        }
        return new DetectionResult(matrix, result);
    }

    /**
     * Slides a window of pattern.length alternating runs along one row, starting from column. It
     * returns {start, end}, where end is the first column past the match, or null if nothing
     * matches. offsets is scratch space owned by the caller and is cleared first.
     */
    public static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, boolean whiteFirst, int[] pattern, int[] offsets) {
        Arrays.fill(offsets, 0, offsets.length, 0);
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        int counterPosition = 0;
        int x = column;
        int whiteSpaces = 0;
        // Step back over a few set modules so the start of the pattern is not cut off
        while (matrix.get(x, row) && x > 0) {
            if (whiteSpaces++ >= PRE_SCAN_STEPS) {
                break;
            }
            --x;
        }
        int patternStart = x;
        while (x < width) {
            // XOR is true when the pixel has the colour expected for the current run, so the run
            // grows.
            if (matrix.get(x, row) ^ isWhite) {
                offsets[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(offsets, pattern, ERROR_TOLERANCE) < MAX_ERROR) {
                        return new int[]{patternStart, x};
                    }
                    // On a failed match the two oldest runs, one set and one unset, are dropped
                    // and the start moves past them. This keeps the colour order aligned with the
                    // pattern.
                    patternStart += offsets[0] + offsets[1];
                    System.arraycopy(offsets, 2, offsets, 0, patternLength - 2);
                    offsets[patternLength - 2] = 0;
                    offsets[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                offsets[counterPosition] = 1;
                isWhite = !isWhite;
            }
            ++x;
        }
        // A match that reaches the row's right edge has no closing transition, so it is checked
        // here and its end is the last column rather than one past it.
        if (counterPosition == patternLength - 1 && patternVariance(offsets, pattern, ERROR_TOLERANCE) < MAX_ERROR) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    public static ResultPoint[] findCorners(BitMatrix matrix, int height, int width, int start, int x, int[] pattern) {
        int y;
        int i = start;
        ResultPoint[] result = new ResultPoint[4];
        boolean found = false;
        int[] counters = new int[pattern.length];
        while (i < height) {
            // Samples every 5th row from start until the pattern appears at column x.
            int[] origin = findGuardPattern(matrix, x, i, width, false, pattern, counters);
            if (origin != null) {
                int first = i;
                // Climbs up one row at a time while the pattern still matches, so result[0] and
                // result[1] sit on the topmost matching row.
                while (first > 0) {
                    int[] pos = findGuardPattern(matrix, x, --first, width, false, pattern, counters);
                    if (pos != null) {
                        origin = pos;
                    } else {
                        first++;
                        break;
                    }
                }
                result[0] = new ResultPoint((float) origin[0], (float) first);
                result[1] = new ResultPoint((float) origin[1], (float) first);
                found = true;
                i = first;
                break;
            }
            i += ROW_STEP;
        }
        y = i + 1;
        if (found) {
            int[] lastRange = {(int) result[0].getX(), (int) result[1].getX()};
            int missedRows = 0;
            while (y < height) {
                int[] range = findGuardPattern(matrix, lastRange[0], y, width, false, pattern, counters);
                // A row counts only if its start and end lie within 4 columns of the previous
                // match. Up to 26 misses in a row are skipped, and the 27th ends the trace.
                if (range == null || Math.abs(lastRange[0] - range[0]) >= NEAR_TOLERANCE || Math.abs(lastRange[1] - range[1]) >= NEAR_TOLERANCE) {
                    if (missedRows > MAX_MISS_COUNT) {
                        break;
                    }
                    missedRows++;
                    y++;
                } else {
                    lastRange = range;
                    missedRows = 0;
                    y++;
                }
            }
            // y is one past the last examined row. Example: rows 40 to 60 match and rows 61 to 87
            // miss, so the loop breaks at y = 87 with 26 misses, and 87 - 27 = 60, the last
            // matching row.
            y -= ++missedRows;
            result[2] = new ResultPoint((float) lastRange[0], (float) y);
            result[3] = new ResultPoint((float) lastRange[1], (float) y);
        }
        // Clears regions spanning fewer than 10 rows, and covers the not-found case, where y - i
        // is 1.
        if (y - i < MIN_SPAN) {
            for (int j = 0; j < result.length; j++) {
                result[j] = null;
            }
        }
        return result;
    }

    /**
     * The second search starts at the first pattern's first-row end, looking right from that row.
     * If the first pattern is absent, it starts at the given y and x.
     */
    public static ResultPoint[] findPatternsAt(BitMatrix matrix, int y, int x) {
        int matrixHeight = matrix.getHeight();
        int matrixWidth = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] offsets = findCorners(matrix, matrixHeight, matrixWidth, y, x, topPatternRatio);
        copyToIndices(result, offsets, topIndices);
        if (result[4] != null) {
            x = (int) result[4].getX();
            y = (int) result[4].getY();
        }
        offsets = findCorners(matrix, matrixHeight, matrixWidth, y, x, bottomPatternRatio);
        copyToIndices(result, offsets, bottomIndices);
        return result;
    }


    /**
     * Average deviation of the counters from the pattern in 1/256 units,
     * or Integer.MAX_VALUE when a single bar deviates too much.
     */
    public static int patternVariance(int[] counters, int[] base, int maxIndividualVariance) {
        // Example: counters {16,2,2,2,2,2,2,6} against {8,1,1,1,1,1,1,3} give unitBarWidth 512 and
        // variance 0, a match. Counters {8,2,1,1,1,1,1,3} give unit 271 and per-run limit 215, but
        // the second run deviates by 241, so the result is Integer.MAX_VALUE.
        int numCounters = counters.length;
        int total = 0;
        int length = 0;
        for (int i = 0; i < numCounters; ++i) {
            total += counters[i];
            length += base[i];
        }
        // Fewer pixels than pattern units means some run would be under one pixel wide, so the row
        // is rejected.
        if (total < length) {
            return Integer.MAX_VALUE;
        }

        int unitBarWidth = (total << 8) / length;
        maxIndividualVariance = (maxIndividualVariance * unitBarWidth) >> 8;

        int totalVariance = 0;
        for (int x = 0; x < numCounters; ++x) {
            int counter = counters[x] << 8;
            int scaledBase = base[x] * unitBarWidth;
            int variance = counter > scaledBase ? counter - scaledBase : scaledBase - counter;
            if (variance > maxIndividualVariance) {
                return Integer.MAX_VALUE;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
