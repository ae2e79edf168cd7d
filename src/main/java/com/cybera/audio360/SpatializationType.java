/*
 * Two spatialization choices, AMBISONICS at 0 and BINAURAL at 1, numbered by declaration order.
 * swigValue and swigToEnum convert them both ways.
 */
package com.cybera.audio360;

public enum SpatializationType {
  AMBISONICS,
  BINAURAL;

  public final int swigValue() {
    return swigValue;
  }

  public static SpatializationType swigToEnum(int swigValue) {
    SpatializationType[] swigValues = SpatializationType.class.getEnumConstants();
    // Both values resolve by direct index. Anything else falls through the scan to
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SpatializationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SpatializationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SpatializationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SpatializationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SpatializationType(SpatializationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The int form of the constant. It is final, so only the constructors set it.
   */
  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
