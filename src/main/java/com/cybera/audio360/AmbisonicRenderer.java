/*
 * Names two renderer choices and pairs each with an int, swigValue, that swigToEnum turns back
 * into the constant. Constants declared without an argument take SwigNext.next and then increment
 * it, so VIRTUAL_SPEAKER is 0 and AMBISONIC is 1, and reordering them swaps those ints.
 */
package com.cybera.audio360;

public enum AmbisonicRenderer {
  VIRTUAL_SPEAKER,
  AMBISONIC;

  public final int swigValue() {
    return swigValue;
  }

  public static AmbisonicRenderer swigToEnum(int swigValue) {
    AmbisonicRenderer[] swigValues = AmbisonicRenderer.class.getEnumConstants();
    // The fast path returns the constant at index swigValue when that constant holds the same
    // value. Any other int goes through the linear scan, and one that no constant holds, such as
    // 2, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AmbisonicRenderer swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AmbisonicRenderer.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AmbisonicRenderer() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AmbisonicRenderer(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AmbisonicRenderer(AmbisonicRenderer swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
