/*
 * Shared constants: an output file name, result codes where zero means success and negatives mark
 * failures, three levels and three modes.
 */
package com.solvevio.opencv.core;

public interface PanoramaConstants {
    String OUTPUT_FILE_NAME = "panorama_finish.jpg";
    int RESULT_SUCCESS = 0;
    int RESULT_ERROR_INVALID_INPUT = -1;
    int RESULT_ERROR_NOT_ENOUGH_MATCHES = -2;
    int RESULT_ERROR_HOMOGRAPHY = -3;
    int RESULT_ERROR_STITCH_FAILED = -4;
    int RESULT_ERROR_TIMEOUT = -5;

    int LEVEL_LOW = 0;
    int LEVEL_MEDIUM = 1;
    int LEVEL_HIGH = 2;

    int MODE_NONE = 0;
    int MODE_FORWARD = 1;
    int MODE_BACKWARD = 2;
}
