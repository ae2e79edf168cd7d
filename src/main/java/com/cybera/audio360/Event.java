/*
 * Seven event kinds numbered 0 to 6 by declaration order, from ERROR_BUFFER_UNDERRUN at 0 to
 * INVALID at 6. swigValue and swigToEnum convert them to and from that int.
 */
package com.cybera.audio360;

public enum Event {
  ERROR_BUFFER_UNDERRUN,
  ERROR_QUEUE_STARVATION,
  DECODER_INIT,
  END_OF_STREAM,
  LOOPED,
  PLAY_STATE_CHANGED,
  INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static Event swigToEnum(int swigValue) {
    Event[] swigValues = Event.class.getEnumConstants();
    // Ints 0 to 6 map by index directly. -1 or 7 scan, find nothing and throw
    // IllegalArgumentException rather than returning INVALID, which is just the constant for 6.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Event swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Event.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Event() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Event(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Event(Event swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
