/*
 * Java handle to a native media file writer whose address is kept in swigCPtr; every operation
 * passes that address and this to a native method in Mp4muxerJNI. A caller creates a file with a
 * video codec, writes encoded video frames and audio samples, closes the file, and then calls
 * release to free the native object. release frees the native object only when this wrapper owns
 * it, then zeroes the pointer; finalize calls release as a fallback. The nested codec classes map
 * names to the integer ids the native calls receive.
 */
package com.drabevan.mp4muxer;

public class Mp4v2Format {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether release deletes the native object; otherwise release only forgets
   * the pointer.
   */
  public Mp4v2Format(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so native calls receive a zero address instead of the call failing in
   * Java.
   */
  public static long getCPtr(Mp4v2Format obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Allocates a new native object and takes ownership of it.
   */
  public Mp4v2Format() {
    this(Mp4muxerJNI.new_Mp4v2Format(), true);
  }

  public int closeFile() {
    return Mp4muxerJNI.Mp4v2Format_close_file(swigCPtr, this);
  }

  public int createFile(String fileName, Mp4v2Format.VideoCodec codec) {
    return Mp4muxerJNI.Mp4v2Format_create_file_ext(swigCPtr, this, fileName, codec.getId());
  }

  /**
   * Synchronized, and it clears swigCMemOwn before deleting, so a second call, including one from
   * finalize, finds a zero pointer and does nothing; after release, every method passes a zero
   * pointer.
   */
  public synchronized void release() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
                swigCMemOwn = false;
                Mp4muxerJNI.delete_Mp4v2Format(swigCPtr);
          }
          swigCPtr = 0;
        }
  }

  public long getCurrentFileDurationMs() {
    return Mp4muxerJNI.Mp4v2Format_getCurrentFileDurationMS(swigCPtr, this);
  }

  public int writeAudio(byte[] buf, Mp4v2Format.AudioCodec codec, int sampleRate, long duration) {
    return Mp4muxerJNI.Mp4v2Format_write_audio(swigCPtr, this, buf, codec.getId(), sampleRate, duration);
  }

  @Override
  public void finalize() {
    release();
  }

  /**
   * Each writeVideo overload forwards to its own native entry point, which takes one more argument
   * than the previous overload.
   */
  public int writeVideo(byte[] buf, long pts, int size) {
    return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_4(swigCPtr, this, buf, pts, size);
  }

  public int writeVideo(byte[] buf, long pts, int size, long frameRate) {
    return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_3(swigCPtr, this, buf, pts, size, frameRate);
  }

  public int writeVideo(byte[] buf, long pts, int size, long frameRate, long width) {
    return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_2(swigCPtr, this, buf, pts, size, frameRate, width);
  }

  public int writeVideo(byte[] buf, long pts, int size, long frameRate, long width, long height) {
    return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_1(swigCPtr, this, buf, pts, size, frameRate, width, height);
  }

  public int writeVideo(byte[] buf, long pts, int size, long frameRate, long width, long height, boolean isPacket) {
    return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_0(swigCPtr, this, buf, pts, size, frameRate, width, height, isPacket);
  }

  public final static class VideoCodec {
    /**
     * H264 takes its id from the native side and sets next_id past it, so H265 and MPEG4 get the
     * next two ids; if the native getter returns 5, they become 6 and 7.
     */
    public final static Mp4v2Format.VideoCodec H264 = new Mp4v2Format.VideoCodec("ff_codec_id_h264", Mp4muxerJNI.Mp4v2Format_ff_codec_id_h264_get());
    public final static Mp4v2Format.VideoCodec H265 = new Mp4v2Format.VideoCodec("ff_codec_id_h265");
    public final static Mp4v2Format.VideoCodec MPEG4 = new Mp4v2Format.VideoCodec("ff_codec_id_mpeg4");

    public final int getId() { return id; }

    @Override
    public String toString() { return codecName; }

    /**
     * An unknown id falls through the scan to an IllegalArgumentException. With ids 5, 6 and 7,
     * fromId(6) skips the index check because 6 is beyond the three entries, and the loop finds
     * H265.
     */
    public static Mp4v2Format.VideoCodec fromId(int id) {
      // Fast path: the value usually sits at its own index
      if (id < VALUES.length && id >= 0 && VALUES[id].id == id)
        return VALUES[id];
      for (int i = 0; i < VALUES.length; i++) {
        if (VALUES[i].id == id)
          return VALUES[i];
      }
      throw new IllegalArgumentException("No enum " + Mp4v2Format.VideoCodec.class + " with value " + id);
    }

    public VideoCodec(String codecName) {
      this.codecName = codecName;
      id = next_id++;
    }

    public VideoCodec(String codecName, int id) {
      this.codecName = codecName;
      this.id = id;
      next_id = id+1;
    }

    public VideoCodec(String codecName, Mp4v2Format.VideoCodec swigEnum) {
      this.codecName = codecName;
      this.id = swigEnum.id;
      next_id = id+1;
    }

    public final String codecName;
    public final int id;
    public static Mp4v2Format.VideoCodec[] VALUES = { H264, H265, MPEG4 };
    /**
     * Its initializer runs after the constants above, so it holds 0 once class setup ends.
     */
    public static int next_id = 0;
  };

  public final static class AudioCodec {
    /**
     * AAC takes its id from the native side, and G711 gets the next one.
     */
    public final static Mp4v2Format.AudioCodec AAC = new Mp4v2Format.AudioCodec("ff_audio_id_aac", Mp4muxerJNI.Mp4v2Format_ff_audio_id_aac_get());
    public final static Mp4v2Format.AudioCodec G711 = new Mp4v2Format.AudioCodec("ff_audio_id_g711");

    public final int getId() { return id; }

    @Override
    public String toString() { return codecName; }

    public static Mp4v2Format.AudioCodec fromId(int id) {
      // Fast path: the value usually sits at its own index
      if (id < VALUES.length && id >= 0 && VALUES[id].id == id)
        return VALUES[id];
      for (int i = 0; i < VALUES.length; i++) {
        if (VALUES[i].id == id)
          return VALUES[i];
      }
      throw new IllegalArgumentException("No enum " + Mp4v2Format.AudioCodec.class + " with value " + id);
    }

    public AudioCodec(String codecName) {
      this.codecName = codecName;
      id = next_id++;
    }

    public AudioCodec(String codecName, int id) {
      this.codecName = codecName;
      this.id = id;
      next_id = id+1;
    }

    public AudioCodec(String codecName, Mp4v2Format.AudioCodec swigEnum) {
      this.codecName = codecName;
      this.id = swigEnum.id;
      next_id = id+1;
    }

    public final String codecName;
    public final int id;
    public static Mp4v2Format.AudioCodec[] VALUES = { AAC, G711 };
    public static int next_id = 0;
  };

}
