/*
 * Holder returned by QrDetector.detect. It pairs the bit matrix that was searched, possibly a
 * rotated copy, with the eight-point arrays found in it.
 */
package app.qrcode.detector;

import java.util.List;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DetectionResult {

  public final BitMatrix bitMatrix;
  public final List<ResultPoint[]> points;

  public DetectionResult(BitMatrix bitMatrix, List<ResultPoint[]> points) {
    this.bitMatrix = bitMatrix;
    this.points = points;
  }

  public BitMatrix getBitMatrix() {
    return bitMatrix;
  }

  public List<ResultPoint[]> getPoints() {
    return points;
  }

}
