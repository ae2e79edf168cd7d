/*
 * Two sync choices, INTERNAL at 0 and EXTERNAL at 1, numbered by declaration order. swigValue and
 * swigToEnum convert them to and from the int.
 */
package com.cybera.audio360;

public enum SyncMode {
  INTERNAL,
  EXTERNAL;

  public final int swigValue() {
    return swigValue;
  }

  public static SyncMode swigToEnum(int swigValue) {
    SyncMode[] swigValues = SyncMode.class.getEnumConstants();
    // The index lookup covers 0 and 1. Other ints scan and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SyncMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SyncMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SyncMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SyncMode(SyncMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * Each enum has its own counter class, so numbering here is independent of the other enums.
   */
  public static class SwigNext {
    public static int next = 0;
  }
}
