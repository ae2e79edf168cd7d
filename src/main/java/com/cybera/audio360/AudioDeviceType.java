/*
 * Three device choices numbered from 0 in declaration order: DEFAULT 0, CUSTOM 1 and DISABLED 2.
 * swigValue and swigToEnum convert them to and from that int.
 */
package com.cybera.audio360;

public enum AudioDeviceType {
  DEFAULT,
  CUSTOM,
  DISABLED;

  public final int swigValue() {
    return swigValue;
  }

  public static AudioDeviceType swigToEnum(int swigValue) {
    AudioDeviceType[] swigValues = AudioDeviceType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AudioDeviceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AudioDeviceType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AudioDeviceType() {
    // The counter lives in a nested class because an enum constructor may not read the enum's own
    // non-constant static fields. It is 0 when the first constant is built.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AudioDeviceType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AudioDeviceType(AudioDeviceType swigEnum) {
    // Copies another constant's value, making this one an alias with the same int. swigToEnum then
    // returns only one of the two for that int.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
