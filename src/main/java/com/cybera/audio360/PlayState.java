/*
 * Four play states numbered by declaration order: PLAYING 0, PAUSED 1, STOPPED 2 and INVALID 3.
 * Each is read by swigValue and restored by swigToEnum.
 */
package com.cybera.audio360;

public enum PlayState {
  PLAYING,
  PAUSED,
  STOPPED,
  INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static PlayState swigToEnum(int swigValue) {
    PlayState[] swigValues = PlayState.class.getEnumConstants();
    // Values 0 to 3 resolve by index, with INVALID being just the constant for 3. An unmatched int
    // such as 4 throws instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PlayState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PlayState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PlayState() {
    // Each constant increments the counter once, leaving it at 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PlayState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PlayState(PlayState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
