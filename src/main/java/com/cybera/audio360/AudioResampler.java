/*
 * Java handle to a resampler reached through Audio360JNI. create asks for one with a channel
 * count, input and output rates and a Quality, and every later call passes the stored swigCPtr
 * together with this. The wrapper owns the handle only while swigCMemOwn is true. delete, called
 * directly or from finalize, releases the handle at most once and zeroes swigCPtr, after which
 * calls pass 0. Quality crosses as its int and comes back through swigToEnum.
 */
package com.cybera.audio360;

public class AudioResampler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AudioResampler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing object can be passed as an empty handle.
   */
  public static long getCPtr(AudioResampler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static AudioResampler create(long num_channels, float input_sample_rate, float output_sample_rate, AudioResampler.Quality quality) {
    long cPtr = Audio360JNI.AudioResampler_create(num_channels, input_sample_rate, output_sample_rate, quality.swigValue());
    // A zero handle becomes null, so callers must check before use. A non-zero handle is owned by
    // the new wrapper.
    return (cPtr == 0) ? null : new AudioResampler(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the release call, and the method is synchronized, so a
        // repeated or concurrent delete cannot release twice. A wrapper built with cMemoryOwn
        // false only drops its handle.
        swigCMemOwn = false;
        Audio360JNI.delete_AudioResampler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public float getInputSampleRate() {
    return Audio360JNI.AudioResampler_getInputSampleRate(swigCPtr, this);
  }

  public int getNumChannels() {
    return Audio360JNI.AudioResampler_getNumChannels(swigCPtr, this);
  }

  public float getOutputSampleRate() {
    return Audio360JNI.AudioResampler_getOutputSampleRate(swigCPtr, this);
  }

  public AudioResampler.Quality getQuality() {
    return AudioResampler.Quality.swigToEnum(Audio360JNI.AudioResampler_getQuality(swigCPtr, this));
  }

  /**
   * Both buffers and both frame counts are handed on unchanged along with flush. The returned
   * count comes straight from Audio360JNI.
   */
  public long process(java.nio.ByteBuffer input_audio, long num_input_frames, java.nio.ByteBuffer output_audio, long num_output_frames, boolean flush) {
    return Audio360JNI.AudioResampler_process(swigCPtr, this, input_audio, num_input_frames, output_audio, num_output_frames, flush);
  }

  public void reset() {
    Audio360JNI.AudioResampler_reset(swigCPtr, this);
  }

  public enum Quality {
    /**
     * OPTIMAL is 0 and FAST is 1, the ints that create sends.
     */
    OPTIMAL,
    FAST;

    public final int swigValue() {
      return swigValue;
    }

    public static Quality swigToEnum(int swigValue) {
      Quality[] swigValues = Quality.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Quality swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Quality.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Quality() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Quality(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Quality(Quality swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    public final int swigValue;

    public static class SwigNext {
      public static int next = 0;
    }
  }

}
