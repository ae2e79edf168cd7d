/*
 * Three attenuation choices numbered from 0 in declaration order: LOGARITHMIC 0, LINEAR 1 and
 * DISABLE 2. Each is read through swigValue and mapped back by swigToEnum.
 */
package com.cybera.audio360;

public enum AttenuationMode {
  LOGARITHMIC,
  LINEAR,
  DISABLE;

  public final int swigValue() {
    return swigValue;
  }

  public static AttenuationMode swigToEnum(int swigValue) {
    AttenuationMode[] swigValues = AttenuationMode.class.getEnumConstants();
    // Values 0 to 2 hit the direct index. Any other int also fails the loop and ends in
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AttenuationMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AttenuationMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AttenuationMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AttenuationMode(int swigValue) {
    // An explicit value also resets the shared counter to value+1, so a following constant without
    // an argument continues after it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AttenuationMode(AttenuationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
