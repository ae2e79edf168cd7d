package unnamed;

/**
 * Java side of a native audio engine object; Audio360JNI names it only as a parameter type.
 */
public class SpatDecoderInterface {
}
