/*
 * Lists 28 channel layouts numbered 0 to 27 in declaration order, from TBE_8_2 at 0 to INVALID at
 * 27. swigValue gives a layout's int and swigToEnum maps it back. Because numbers come from
 * position, inserting or moving a constant renumbers every constant after it; for example, a new
 * one placed before STEREO would shift STEREO from 26 to 27.
 */
package com.cybera.audio360;

public enum ChannelMap {
  TBE_8_2,
  TBE_8,
  TBE_6_2,
  TBE_6,
  TBE_4_2,
  TBE_4,
  TBE_8_PAIR0,
  TBE_8_PAIR1,
  TBE_8_PAIR2,
  TBE_8_PAIR3,
  TBE_CHANNEL0,
  TBE_CHANNEL1,
  TBE_CHANNEL2,
  TBE_CHANNEL3,
  TBE_CHANNEL4,
  TBE_CHANNEL5,
  TBE_CHANNEL6,
  TBE_CHANNEL7,
  HEADLOCKED_STEREO,
  HEADLOCKED_CHANNEL0,
  HEADLOCKED_CHANNEL1,
  AMBIX_4,
  AMBIX_9,
  AMBIX_9_2,
  AMBIX_16,
  AMBIX_16_2,
  STEREO,
  INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static ChannelMap swigToEnum(int swigValue) {
    ChannelMap[] swigValues = ChannelMap.class.getEnumConstants();
    // Every value from 0 to 27 takes the direct index. Other ints reach the loop and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChannelMap swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChannelMap.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChannelMap() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChannelMap(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChannelMap(ChannelMap swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
