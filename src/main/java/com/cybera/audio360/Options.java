/*
 * Two options with explicit values, DEFAULT 0 and DECODE_IN_AUDIO_CALLBACK 1, which match their
 * declaration positions.
 */
package com.cybera.audio360;

public enum Options {
  DEFAULT(0),
  DECODE_IN_AUDIO_CALLBACK(1);

  public final int swigValue() {
    return swigValue;
  }

  public static Options swigToEnum(int swigValue) {
    Options[] swigValues = Options.class.getEnumConstants();
    // Each explicit value equals its index, so both constants resolve on the direct path. Any
    // other int scans and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Options swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Options.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Options() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Options(int swigValue) {
    // Besides setting the value, this leaves the counter at 2 after the last constant.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Options(Options swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
