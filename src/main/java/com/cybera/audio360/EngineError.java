/*
 * Error codes with explicit values from INVALID_PARAM at -23 up to OK at 0. Each constant is built
 * by the int constructor, read through swigValue and mapped back by swigToEnum.
 */
package com.cybera.audio360;

public enum EngineError {
  INVALID_PARAM(-23),
  INVALID_QUALITY(-22),
  QUEUE_FULL(-21),
  BAD_THREAD(-20),
  NOT_SUPPORTED(-19),
  NO_AUDIO_DEVICE(-18),
  COULD_NOT_CONNECT(-17),
  MEMORY_MAP_FAIL(-16),
  INVALID_URL_FORMAT(-15),
  ERROR_OPENING_TEMP_FILE(-14),
  INVALID_HEADER(-13),
  CURL_FAIL(-12),
  INVALID_CHANNEL_COUNT(-11),
  CANNOT_INIT_DECODER(-10),
  ERROR_OPENING_FILE(-9),
  NO_ASSET(-8),
  CANNOT_ALLOCATE_MEMORY(-7),
  CANNOT_CREATE_AUDIO_DEVICE(-6),
  CANNOT_INITIALISE_CORE(-5),
  INVALID_BUFFER_SIZE(-4),
  INVALID_SAMPLE_RATE(-3),
  NO_OBJECTS_IN_POOL(-2),
  FAIL(-1),
  OK(0);

  public final int swigValue() {
    return swigValue;
  }

  public static EngineError swigToEnum(int swigValue) {
    EngineError[] swigValues = EngineError.class.getEnumConstants();
    // The direct index never succeeds here: negatives fail the bound check, and 0 finds
    // INVALID_PARAM (-23) at index 0. Every lookup therefore scans; for example, -7 walks 17
    // entries to reach CANNOT_ALLOCATE_MEMORY, and OK takes 24.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EngineError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EngineError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EngineError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EngineError(int swigValue) {
    this.swigValue = swigValue;
    // After the last constant, OK, the counter stands at 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EngineError(EngineError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
