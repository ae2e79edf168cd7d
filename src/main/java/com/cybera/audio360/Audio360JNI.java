/*
 * Declares the native entry points through which Java code drives the Audio360 engine, and every
 * method except one is a static native call that takes native objects as raw long addresses.
 * Native objects are made by new_ or create calls that return an address. That address is passed
 * back, usually with its Java wrapper, to read or change the object. It is released by the
 * matching delete_ call, or for engine-made objects by handing it back to the engine. Both native
 * libraries are loaded and module setup runs once, on first use of the class, before any native
 * method can bind. The one Java-bodied method works in the other direction: it lets native code
 * deliver engine events to a Java EventListener.
 */
package com.cybera.audio360;

import android.content.res.AssetManager;

import java.math.BigInteger;
import java.nio.ByteBuffer;

import unnamed.AssetDescriptor;
import unnamed.AttenuationProps;
import unnamed.AudioEngine;
import unnamed.AudioObject;
import unnamed.AudioSettings;
import unnamed.DirectionalProps;
import unnamed.EngineInitSettings;
import unnamed.EventListener;
import unnamed.Experimental;
import unnamed.LoudnessStatistics;
import unnamed.MemorySettings;
import unnamed.NetworkSettings;
import unnamed.Object3D;
import unnamed.PlatformSettings;
import unnamed.SpatDecoderFile;
import unnamed.SpatDecoderInterface;
import unnamed.SpatDecoderQueue;
import unnamed.TBQuat;
import unnamed.TBVector;
import unnamed.ThreadSettings;
import unnamed.TransportControl;

/**
 * Holds no fields. Its role is to own the static initializer and to be the class the JVM binds
 * each native method name against, so any first call into it triggers library loading.
 */
public class Audio360JNI {
  static {
    // The static block runs once, when the class is first initialized by any of its methods being
    // called. Audio360 is loaded before Audio360-JNI so the engine library is already in the
    // process when the binding library is linked.
    System.loadLibrary("Audio360");
    System.loadLibrary("Audio360-JNI");
    // swig_module_init is itself native, so it can only run after both loadLibrary calls; called
    // earlier it would throw UnsatisfiedLinkError. If any of the three steps throws, class
    // initialization fails and every later use of the class throws NoClassDefFoundError.
    swig_module_init();
  }

  /**
   * A free function with no object handle: it takes an int and returns an int, and needs no native
   * object to be built first.
   */
  public final static native int getNumChannelsForMap(int jarg1);
  /**
   * Each new_ method allocates a native object and returns its address as a long. That address is
   * the handle every accessor of the same type takes first, and it stays valid until it is passed
   * to the matching delete_ method.
   */
  public final static native long new_ThreadSettings();
  /**
   * Instance accessors take the handle twice. jarg1 is the address used natively, and jarg1_ is
   * the Java wrapper holding it, passed so the wrapper stays reachable and cannot be collected
   * while the native call runs.
   */
  public final static native void ThreadSettings_useDecoderThread_set(long jarg1, ThreadSettings jarg1_, boolean jarg2);
  public final static native boolean ThreadSettings_useDecoderThread_get(long jarg1, ThreadSettings jarg1_);
  /**
   * After delete_ThreadSettings the address refers to freed memory, so it must not be passed to
   * the accessors above again, and each handle should be deleted exactly once.
   */
  public final static native void delete_ThreadSettings(long jarg1);
  public final static native long new_MemorySettings();
  /**
   * Fields come in set and get pairs named Type_field_set and Type_field_get. Each set writes the
   * field of the object behind the handle, and the matching get reads it back from that same
   * object.
   */
  public final static native void MemorySettings_spatQueueSizePerChannel_set(long jarg1, MemorySettings jarg1_, int jarg2);
  public final static native int MemorySettings_spatQueueSizePerChannel_get(long jarg1, MemorySettings jarg1_);
  public final static native void MemorySettings_audioObjectPoolSize_set(long jarg1, MemorySettings jarg1_, int jarg2);
  public final static native int MemorySettings_audioObjectPoolSize_get(long jarg1, MemorySettings jarg1_);
  public final static native void MemorySettings_spatDecoderFilePoolSize_set(long jarg1, MemorySettings jarg1_, int jarg2);
  public final static native int MemorySettings_spatDecoderFilePoolSize_get(long jarg1, MemorySettings jarg1_);
  public final static native void MemorySettings_spatDecoderQueuePoolSize_set(long jarg1, MemorySettings jarg1_, int jarg2);
  public final static native int MemorySettings_spatDecoderQueuePoolSize_get(long jarg1, MemorySettings jarg1_);
  /**
   * The three pool sizes above travel as int, but this one travels as long in both directions, so
   * its setter accepts values a Java int cannot hold.
   */
  public final static native void MemorySettings_speakersVirtualizersPoolSize_set(long jarg1, MemorySettings jarg1_, long jarg2);
  public final static native long MemorySettings_speakersVirtualizersPoolSize_get(long jarg1, MemorySettings jarg1_);
  /**
   * A _default_get takes no handle, so it returns the address of a value shared by the library
   * rather than a field of one instance created with new_MemorySettings.
   */
  public final static native long MemorySettings_default_get();
  public final static native void delete_MemorySettings(long jarg1);
  public final static native long new_PlatformSettings();
  public final static native void PlatformSettings_useAndroidFastPath_set(long jarg1, PlatformSettings jarg1_, boolean jarg2);
  public final static native boolean PlatformSettings_useAndroidFastPath_get(long jarg1, PlatformSettings jarg1_);
  public final static native void delete_PlatformSettings(long jarg1);
  public final static native long new_NetworkSettings();
  public final static native void NetworkSettings_printDebugInfo_set(long jarg1, NetworkSettings jarg1_, boolean jarg2);
  public final static native boolean NetworkSettings_printDebugInfo_get(long jarg1, NetworkSettings jarg1_);
  /**
   * Byte counts for streaming and download travel as long, so sizes past Integer.MAX_VALUE,
   * 2147483647, can be passed without wrapping to a negative number.
   */
  public final static native void NetworkSettings_streamingBufferSizeBytes_set(long jarg1, NetworkSettings jarg1_, long jarg2);
  public final static native long NetworkSettings_streamingBufferSizeBytes_get(long jarg1, NetworkSettings jarg1_);
  public final static native void NetworkSettings_maxDownloadSpeedBytes_set(long jarg1, NetworkSettings jarg1_, long jarg2);
  public final static native long NetworkSettings_maxDownloadSpeedBytes_get(long jarg1, NetworkSettings jarg1_);
  public final static native long NetworkSettings_default_get();
  public final static native void delete_NetworkSettings(long jarg1);
  public final static native long new_Experimental();
  public final static native void Experimental_ambisonicRenderer_set(long jarg1, Experimental jarg1_, int jarg2);
  public final static native int Experimental_ambisonicRenderer_get(long jarg1, Experimental jarg1_);
  public final static native void delete_Experimental(long jarg1);
  public final static native long new_EngineInitSettings();
  /**
   * Structure-valued fields are set by passing the nested object's handle and wrapper as jarg2 and
   * jarg2_, but the matching get returns only a bare long, with no wrapper attached.
   */
  public final static native void EngineInitSettings_threads_set(long jarg1, EngineInitSettings jarg1_, long jarg2, ThreadSettings jarg2_);
  public final static native long EngineInitSettings_threads_get(long jarg1, EngineInitSettings jarg1_);
  public final static native void EngineInitSettings_memorySettings_set(long jarg1, EngineInitSettings jarg1_, long jarg2, MemorySettings jarg2_);
  public final static native long EngineInitSettings_memorySettings_get(long jarg1, EngineInitSettings jarg1_);
  public final static native void EngineInitSettings_audioSettings_set(long jarg1, EngineInitSettings jarg1_, long jarg2, AudioSettings jarg2_);
  public final static native long EngineInitSettings_audioSettings_get(long jarg1, EngineInitSettings jarg1_);
  public final static native void EngineInitSettings_platformSettings_set(long jarg1, EngineInitSettings jarg1_, long jarg2, PlatformSettings jarg2_);
  public final static native long EngineInitSettings_platformSettings_get(long jarg1, EngineInitSettings jarg1_);
  public final static native void EngineInitSettings_experimental_set(long jarg1, EngineInitSettings jarg1_, long jarg2, Experimental jarg2_);
  public final static native long EngineInitSettings_experimental_get(long jarg1, EngineInitSettings jarg1_);
  /**
   * EngineInitSettings has its own shared default, separate from the per-section defaults of
   * MemorySettings and NetworkSettings, and all three are read without a handle.
   */
  public final static native long EngineInitSettings_default_get();
  public final static native void delete_EngineInitSettings(long jarg1);
  /**
   * Reads a library-wide value with no handle argument and returns it as a long.
   */
  public final static native long kMaxStrSize_get();
  /**
   * Three constructor overloads share one native name and are told apart by their numeric suffix:
   * _0 takes nothing, _1 takes three floats, and _2 takes one float. Every overload's result is
   * released by delete_TBVector.
   */
  public final static native long new_TBVector__SWIG_0();
  public final static native long new_TBVector__SWIG_1(float jarg1, float jarg2, float jarg3);
  public final static native long new_TBVector__SWIG_2(float jarg1);
  public final static native void TBVector_x_set(long jarg1, TBVector jarg1_, float jarg2);
  public final static native float TBVector_x_get(long jarg1, TBVector jarg1_);
  public final static native void TBVector_y_set(long jarg1, TBVector jarg1_, float jarg2);
  public final static native float TBVector_y_get(long jarg1, TBVector jarg1_);
  public final static native void TBVector_z_set(long jarg1, TBVector jarg1_, float jarg2);
  public final static native float TBVector_z_get(long jarg1, TBVector jarg1_);
  /**
   * These static factories take plain floats and no handle, and return a vector handle. The Dist
   * form adds a third float to the two it shares with getVectorFromAziEle.
   */
  public final static native long TBVector_getVectorFromAziEle(float jarg1, float jarg2);
  public final static native long TBVector_getVectorFromAziEleDist(float jarg1, float jarg2, float jarg3);
  public final static native void TBVector_set(long jarg1, TBVector jarg1_, float jarg2, float jarg3, float jarg4);
  /**
   * Binary operations take both operands as handle and wrapper pairs. DotProduct returns its float
   * directly, while CrossProduct returns its vector result as a long handle.
   */
  public final static native float TBVector_DotProduct(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_);
  public final static native long TBVector_CrossProduct(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_);
  /**
   * normalise, clampMagnitude, abs__SWIG_0 and rotateByVectors return void, so unlike CrossProduct
   * they hand back no vector, and their effect can only be read through later calls on the handles
   * passed in.
   */
  public final static native void TBVector_normalise(long jarg1, TBVector jarg1_);
  public final static native void TBVector_clampMagnitude(long jarg1, TBVector jarg1_, float jarg2);
  public final static native float TBVector_magnitude(long jarg1, TBVector jarg1_);
  public final static native float TBVector_magSquared(long jarg1, TBVector jarg1_);
  public final static native void TBVector_abs__SWIG_0(long jarg1, TBVector jarg1_);
  public final static native void TBVector_rotateByVectors(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_, long jarg3, TBVector jarg3_);
  public final static native float TBVector_Angle(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_);
  /**
   * zero, up and forward are static and take no arguments, each returning a vector handle without
   * needing an existing vector.
   */
  public final static native long TBVector_zero();
  public final static native long TBVector_up();
  public final static native long TBVector_forward();
  public final static native float TBVector_min_val(long jarg1, TBVector jarg1_);
  public final static native float TBVector_max_val(long jarg1, TBVector jarg1_);
  /**
   * Unlike the static factories above, getVectorFromEuler takes an existing vector as input and
   * returns a separate handle.
   */
  public final static native long TBVector_getVectorFromEuler(long jarg1, TBVector jarg1_);
  /**
   * toString comes back as a Java String built on the native side. _0 takes an extra int that _1
   * omits.
   */
  public final static native String TBVector_toString__SWIG_0(long jarg1, TBVector jarg1_, int jarg2);
  public final static native String TBVector_toString__SWIG_1(long jarg1, TBVector jarg1_);
  public final static native void delete_TBVector(long jarg1);
  /**
   * TBQuat mirrors TBVector's construction: _0 takes nothing, _1 takes four floats, and _2 takes
   * another quaternion's handle and wrapper, so a quaternion can be built from an existing one.
   */
  public final static native long new_TBQuat__SWIG_0();
  public final static native long new_TBQuat__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_TBQuat__SWIG_2(long jarg1, TBQuat jarg1_);
  public final static native void TBQuat_x_set(long jarg1, TBQuat jarg1_, float jarg2);
  public final static native float TBQuat_x_get(long jarg1, TBQuat jarg1_);
  public final static native void TBQuat_y_set(long jarg1, TBQuat jarg1_, float jarg2);
  public final static native float TBQuat_y_get(long jarg1, TBQuat jarg1_);
  public final static native void TBQuat_z_set(long jarg1, TBQuat jarg1_, float jarg2);
  public final static native float TBQuat_z_get(long jarg1, TBQuat jarg1_);
  public final static native void TBQuat_w_set(long jarg1, TBQuat jarg1_, float jarg2);
  public final static native float TBQuat_w_get(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_quatProductUnNormalised(long jarg1, TBQuat jarg1_, long jarg2, TBQuat jarg2_);
  public final static native void TBQuat_normalise(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_getQuatFromForwardAndUpVectors(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_);
  public final static native long TBQuat_getQuatFromEulerAngles(float jarg1, float jarg2, float jarg3);
  public final static native long TBQuat_getEulerAnglesFromQuat(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_getFromToQuatRotation(long jarg1, TBVector jarg1_, long jarg2, TBVector jarg2_);
  /**
   * Takes four raw floats rather than a TBQuat handle, so a quaternion held in plain floats can be
   * converted without first building a native object for it.
   */
  public final static native long TBQuat_convertFromOpenGLQuaternion(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long TBQuat_invert(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_getForwardFromQuat(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_getRightFromQuat(long jarg1, TBQuat jarg1_);
  public final static native long TBQuat_getUpFromQuat(long jarg1, TBQuat jarg1_);
  /**
   * Nine floats are passed as separate arguments, so no Java array crosses the boundary and none
   * has to be pinned or copied for the call.
   */
  public final static native long TBQuat_getQuatFromMatrix(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, float jarg8, float jarg9);
  /**
   * rotateVectorByQuat and antiRotateVectorByQuat take the same pair of handles, a quaternion then
   * a vector, and each returns its result as a long handle.
   */
  public final static native long TBQuat_rotateVectorByQuat(long jarg1, TBQuat jarg1_, long jarg2, TBVector jarg2_);
  public final static native long TBQuat_antiRotateVectorByQuat(long jarg1, TBQuat jarg1_, long jarg2, TBVector jarg2_);
  public final static native long TBQuat_generateRandomQuat();
  public final static native long TBQuat_identity();
  public final static native String TBQuat_toString__SWIG_0(long jarg1, TBQuat jarg1_, int jarg2);
  public final static native String TBQuat_toString__SWIG_1(long jarg1, TBQuat jarg1_);
  public final static native void delete_TBQuat(long jarg1);
  public final static native long new_AssetDescriptor__SWIG_0();
  /**
   * The second constructor takes two longs, the same width as the offsetInBytes and lengthInBytes
   * fields below, so byte positions beyond the int range can be given at construction.
   */
  public final static native long new_AssetDescriptor__SWIG_1(long jarg1, long jarg2);
  public final static native void AssetDescriptor_offsetInBytes_set(long jarg1, AssetDescriptor jarg1_, long jarg2);
  public final static native long AssetDescriptor_offsetInBytes_get(long jarg1, AssetDescriptor jarg1_);
  public final static native void AssetDescriptor_lengthInBytes_set(long jarg1, AssetDescriptor jarg1_, long jarg2);
  public final static native long AssetDescriptor_lengthInBytes_get(long jarg1, AssetDescriptor jarg1_);
  public final static native void delete_AssetDescriptor(long jarg1);

  // Called from native code to pass an engine event on to the Java listener.
  public static void SwigDirector_EventListener_onNewEvent(EventListener target, int code) {
    // Event.swigToEnum turns the native int code into an Event constant before the listener sees
    // it. A null target throws NullPointerException here, inside the native callback.
    target.onNewEvent(Event.swigToEnum(code));
  }

  /**
   * change_ownership takes the Java listener together with its native address and a boolean
   * ownership flag, and that flag decides which side is responsible for freeing the native
   * listener.
   */
  public final static native void EventListener_change_ownership(EventListener swig_self, long swig_ptr, boolean swig_owner);
  /**
   * director_connect ties a Java EventListener to its native address, so native code can later
   * call SwigDirector_EventListener_onNewEvent with that listener as target.
   */
  public final static native void EventListener_director_connect(EventListener swig_self, long swig_ptr, boolean swig_owner, boolean enable_upcall);
  public final static native long new_EventListener();
  /**
   * Calls onNewEvent on the native object directly with an int code, the same type the static
   * callback above converts to Event.
   */
  public final static native void EventListener_onNewEvent(long jarg1, EventListener jarg1_, int jarg2);
  public final static native void delete_EventListener(long jarg1);
  /**
   * Declared here but invoked from the static initializer once both libraries are loaded. It takes
   * and returns nothing.
   */
  public final static native void swig_module_init();
  public final static native long new_AudioSettings();
  public final static native void AudioSettings_sampleRate_set(long jarg1, AudioSettings jarg1_, float jarg2);
  public final static native float AudioSettings_sampleRate_get(long jarg1, AudioSettings jarg1_);
  public final static native void AudioSettings_bufferSize_set(long jarg1, AudioSettings jarg1_, int jarg2);
  public final static native int AudioSettings_bufferSize_get(long jarg1, AudioSettings jarg1_);
  public final static native void AudioSettings_deviceType_set(long jarg1, AudioSettings jarg1_, int jarg2);
  public final static native int AudioSettings_deviceType_get(long jarg1, AudioSettings jarg1_);
  /**
   * The device name crosses as java.lang.String in both directions, so callers never handle native
   * character buffers.
   */
  public final static native void AudioSettings_customAudioDeviceName_set(long jarg1, AudioSettings jarg1_, String jarg2);
  public final static native String AudioSettings_customAudioDeviceName_get(long jarg1, AudioSettings jarg1_);
  /**
   * AudioSettings also exposes a shared default read with no handle, like the other settings
   * sections.
   */
  public final static native long AudioSettings_default_get();
  public final static native void delete_AudioSettings(long jarg1);
  public final static native long new_LoudnessStatistics();
  public final static native void LoudnessStatistics_momentary_set(long jarg1, LoudnessStatistics jarg1_, float jarg2);
  public final static native float LoudnessStatistics_momentary_get(long jarg1, LoudnessStatistics jarg1_);
  public final static native void LoudnessStatistics_shortTerm_set(long jarg1, LoudnessStatistics jarg1_, float jarg2);
  public final static native float LoudnessStatistics_shortTerm_get(long jarg1, LoudnessStatistics jarg1_);
  public final static native void LoudnessStatistics_integrated_set(long jarg1, LoudnessStatistics jarg1_, float jarg2);
  public final static native float LoudnessStatistics_integrated_get(long jarg1, LoudnessStatistics jarg1_);
  public final static native void LoudnessStatistics_truePeak_set(long jarg1, LoudnessStatistics jarg1_, float jarg2);
  public final static native float LoudnessStatistics_truePeak_get(long jarg1, LoudnessStatistics jarg1_);
  public final static native void delete_LoudnessStatistics(long jarg1);
  /**
   * Loudness calls act on an engine handle. getRenderedLoudness returns a long, the same form as
   * other structure-returning calls here.
   */
  public final static native void AudioEngine_resetLoudness(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_getRenderedLoudness(long jarg1, AudioEngine jarg1_);
  /**
   * enableLoudness has a form taking a boolean and a form, _1, that takes only the engine.
   */
  public final static native void AudioEngine_enableLoudness__SWIG_0(long jarg1, AudioEngine jarg1_, boolean jarg2);
  public final static native void AudioEngine_enableLoudness__SWIG_1(long jarg1, AudioEngine jarg1_);
  public final static native String AudioEngine_getVersionHash(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_getVersionMajor(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_getVersionMinor(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_getVersionPatch(long jarg1, AudioEngine jarg1_);
  /**
   * The three enableTestTone forms drop trailing floats one at a time: _0 passes a boolean and two
   * floats, _1 a boolean and one float, and _2 only the boolean.
   */
  public final static native void AudioEngine_enableTestTone__SWIG_0(long jarg1, AudioEngine jarg1_, boolean jarg2, float jarg3, float jarg4);
  public final static native void AudioEngine_enableTestTone__SWIG_1(long jarg1, AudioEngine jarg1_, boolean jarg2, float jarg3);
  public final static native void AudioEngine_enableTestTone__SWIG_2(long jarg1, AudioEngine jarg1_, boolean jarg2);
  /**
   * Takes a boolean and a vector handle and returns an int status. positionalTrackingEnabled reads
   * the state back as a boolean.
   */
  public final static native int AudioEngine_enablePositionalTracking(long jarg1, AudioEngine jarg1_, boolean jarg2, long jarg3, TBVector jarg3_);
  /**
   * Latency is reported two ways: as a double in milliseconds and as an int sample count from
   * getOutputLatencySamples.
   */
  public final static native double AudioEngine_getOutputLatencyMs(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_getOutputLatencySamples(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_getNumOutputBuffers(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_setNumOutputBuffers(long jarg1, AudioEngine jarg1_, long jarg2);
  public final static native boolean AudioEngine_positionalTrackingEnabled(long jarg1, AudioEngine jarg1_);
  public final static native String AudioEngine_getOutputAudioDeviceName(long jarg1, AudioEngine jarg1_);
  /**
   * Device queries are static, taking no engine handle. getAudioDeviceName takes an int index, and
   * getNumAudioDevices returns the count as an int.
   */
  public final static native int AudioEngine_getNumAudioDevices();
  public final static native String AudioEngine_getAudioDeviceName(int jarg1);
  /**
   * The create overloads are static and return the new engine's address. _0 takes a full
   * EngineInitSettings, while _1 to _3 take a float followed by zero, one or two ints. Every form
   * also passes the Android AssetManager through.
   */
  public final static native long AudioEngine_create__SWIG_0(long jarg1, EngineInitSettings jarg1_, AssetManager jarg2);
  public final static native long AudioEngine_create__SWIG_1(float jarg1, AssetManager jarg2);
  public final static native long AudioEngine_create__SWIG_2(float jarg1, int jarg2, AssetManager jarg3);
  public final static native long AudioEngine_create__SWIG_3(float jarg1, int jarg2, int jarg3, AssetManager jarg4);
  /**
   * start and suspend report an int status instead of throwing, so the caller has to check the
   * returned value.
   */
  public final static native int AudioEngine_start(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_suspend(long jarg1, AudioEngine jarg1_);
  /**
   * Two forms: _0 takes an existing AudioObject handle plus an int and returns an int, while _1
   * takes only the engine and returns a long handle.
   */
  public final static native int AudioEngine_createAudioObject__SWIG_0(long jarg1, AudioEngine jarg1_, long jarg2, AudioObject jarg2_, int jarg3);
  public final static native long AudioEngine_createAudioObject__SWIG_1(long jarg1, AudioEngine jarg1_);
  /**
   * Engine-made objects are released by passing their handle back to the engine rather than
   * through a delete_ call. The same pattern holds for SpatDecoderFile and SpatDecoderQueue below.
   */
  public final static native void AudioEngine_destroyAudioObject(long jarg1, AudioEngine jarg1_, long jarg2, AudioObject jarg2_);
  /**
   * Listener rotation can be set three ways: by two vector handles, by a quaternion handle, or by
   * three floats. The rotation, forward, up and position getters each return a long handle.
   */
  public final static native void AudioEngine_setListenerRotation__SWIG_0(long jarg1, AudioEngine jarg1_, long jarg2, TBVector jarg2_, long jarg3, TBVector jarg3_);
  public final static native void AudioEngine_setListenerRotation__SWIG_1(long jarg1, AudioEngine jarg1_, long jarg2, TBQuat jarg2_);
  public final static native void AudioEngine_setListenerRotation__SWIG_2(long jarg1, AudioEngine jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native void AudioEngine_setListenerPosition(long jarg1, AudioEngine jarg1_, long jarg2, TBVector jarg2_);
  public final static native long AudioEngine_getListenerRotation(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_getListenerForward(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_getListenerUp(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_getListenerPosition(long jarg1, AudioEngine jarg1_);
  /**
   * The caller supplies the ByteBuffer, together with two ints, and gets an int back.
   */
  public final static native int AudioEngine_getAudioMix(long jarg1, AudioEngine jarg1_, ByteBuffer jarg2, int jarg3, int jarg4);
  public final static native long AudioEngine_getDSPTime(long jarg1, AudioEngine jarg1_);
  /**
   * Sample rate comes back as float and buffer size as int, the same types AudioSettings uses for
   * those fields, so they compare directly with the settings used at creation.
   */
  public final static native float AudioEngine_getSampleRate(long jarg1, AudioEngine jarg1_);
  public final static native int AudioEngine_getBufferSize(long jarg1, AudioEngine jarg1_);
  /**
   * Registers a listener's native handle with the engine. Events for it reach Java through
   * SwigDirector_EventListener_onNewEvent on the connected listener object.
   */
  public final static native void AudioEngine_setEventListenerInternal(long jarg1, AudioEngine jarg1_, long jarg2, EventListener jarg2_);
  /**
   * SpatDecoderFile creation mirrors createAudioObject: one form takes a handle and an int and
   * returns an int, and the other returns a handle. SpatDecoderQueue has only the handle-returning
   * form.
   */
  public final static native int AudioEngine_createSpatDecoderFile__SWIG_0(long jarg1, AudioEngine jarg1_, long jarg2, SpatDecoderFile jarg2_, int jarg3);
  public final static native long AudioEngine_createSpatDecoderFile__SWIG_1(long jarg1, AudioEngine jarg1_);
  public final static native long AudioEngine_createSpatDecoderQueue(long jarg1, AudioEngine jarg1_);
  public final static native void AudioEngine_destroySpatDecoderFile(long jarg1, AudioEngine jarg1_, long jarg2, SpatDecoderFile jarg2_);
  public final static native void AudioEngine_destroySpatDecoderQueue(long jarg1, AudioEngine jarg1_, long jarg2, SpatDecoderQueue jarg2_);
  /**
   * Every delete_ method here takes just the address with no wrapper.
   */
  public final static native void delete_AudioEngine(long jarg1);
  public final static native long new_AttenuationProps__SWIG_0();
  /**
   * _1 takes three floats and a boolean, and _2 the same three floats without the boolean. These
   * match in type the three float fields and one boolean field accessed below.
   */
  public final static native long new_AttenuationProps__SWIG_1(float jarg1, float jarg2, float jarg3, boolean jarg4);
  public final static native long new_AttenuationProps__SWIG_2(float jarg1, float jarg2, float jarg3);
  public final static native void AttenuationProps_factor_set(long jarg1, AttenuationProps jarg1_, float jarg2);
  public final static native float AttenuationProps_factor_get(long jarg1, AttenuationProps jarg1_);
  public final static native void AttenuationProps_minimumDistance_set(long jarg1, AttenuationProps jarg1_, float jarg2);
  public final static native float AttenuationProps_minimumDistance_get(long jarg1, AttenuationProps jarg1_);
  public final static native void AttenuationProps_maximumDistance_set(long jarg1, AttenuationProps jarg1_, float jarg2);
  public final static native float AttenuationProps_maximumDistance_get(long jarg1, AttenuationProps jarg1_);
  public final static native void AttenuationProps_maxDistanceMute_set(long jarg1, AttenuationProps jarg1_, boolean jarg2);
  public final static native boolean AttenuationProps_maxDistanceMute_get(long jarg1, AttenuationProps jarg1_);
  public final static native void delete_AttenuationProps(long jarg1);
  public final static native long new_DirectionalProps__SWIG_0();
  public final static native long new_DirectionalProps__SWIG_1(float jarg1, float jarg2);
  public final static native void DirectionalProps_coneArea_set(long jarg1, DirectionalProps jarg1_, float jarg2);
  public final static native float DirectionalProps_coneArea_get(long jarg1, DirectionalProps jarg1_);
  public final static native void DirectionalProps_effectLevel_set(long jarg1, DirectionalProps jarg1_, float jarg2);
  public final static native float DirectionalProps_effectLevel_get(long jarg1, DirectionalProps jarg1_);
  /**
   * DirectionalProps_set writes both float values in one native call, where the two setters above
   * would take two.
   */
  public final static native void DirectionalProps_set(long jarg1, DirectionalProps jarg1_, float jarg2, float jarg3);
  public final static native void delete_DirectionalProps(long jarg1);
  /**
   * The getters return long handles, while setPosition and both setRotation forms return an int
   * status. setRotation accepts either a quaternion or two vectors.
   */
  public final static native long Object3D_getPosition(long jarg1, Object3D jarg1_);
  public final static native long Object3D_getRotation(long jarg1, Object3D jarg1_);
  public final static native int Object3D_setPosition(long jarg1, Object3D jarg1_, long jarg2, TBVector jarg2_);
  public final static native int Object3D_setRotation__SWIG_0(long jarg1, Object3D jarg1_, long jarg2, TBQuat jarg2_);
  public final static native int Object3D_setRotation__SWIG_1(long jarg1, Object3D jarg1_, long jarg2, TBVector jarg2_, long jarg3, TBVector jarg3_);
  /**
   * Each _SWIGUpcast converts an address of its type into the address its base type uses. The two
   * numbers can differ, so base-type methods must receive the converted value, not the original
   * handle.
   */
  public final static native long Object3D_SWIGUpcast(long jarg1);
  /**
   * open has two forms: a path String alone, or a path plus an AssetDescriptor handle whose
   * offsetInBytes and lengthInBytes fields are set above.
   */
  public final static native int AudioObject_open__SWIG_0(long jarg1, AudioObject jarg1_, String jarg2);
  public final static native int AudioObject_open__SWIG_1(long jarg1, AudioObject jarg1_, String jarg2, long jarg3, AssetDescriptor jarg3_);
  public final static native void AudioObject_close(long jarg1, AudioObject jarg1_);
  public final static native int AudioObject_stop(long jarg1, AudioObject jarg1_);
  /**
   * The Scheduled and WithFade variants each add one float to the plain stop. The same trio exists
   * for play and pause in SpatDecoderInterface and TransportControl.
   */
  public final static native int AudioObject_stopScheduled(long jarg1, AudioObject jarg1_, float jarg2);
  public final static native int AudioObject_stopWithFade(long jarg1, AudioObject jarg1_, float jarg2);
  /**
   * enableLooping here returns a boolean, while SpatDecoderFile_enableLooping returns nothing.
   * loopingEnabled reads the state back for each type.
   */
  public final static native boolean AudioObject_enableLooping(long jarg1, AudioObject jarg1_, boolean jarg2);
  public final static native void AudioObject_shouldSpatialise(long jarg1, AudioObject jarg1_, boolean jarg2);
  public final static native void AudioObject_setAttenuationProperties(long jarg1, AudioObject jarg1_, long jarg2, AttenuationProps jarg2_);
  public final static native void AudioObject_setAttenuationMode(long jarg1, AudioObject jarg1_, int jarg2);
  public final static native void AudioObject_setDirectionalityEnabled(long jarg1, AudioObject jarg1_, boolean jarg2);
  public final static native void AudioObject_setDirectionalProperties(long jarg1, AudioObject jarg1_, long jarg2, DirectionalProps jarg2_);
  public final static native long AudioObject_getAttenuationProperties(long jarg1, AudioObject jarg1_);
  public final static native long AudioObject_getDirectionalProperties(long jarg1, AudioObject jarg1_);
  public final static native int AudioObject_getAttenuationMode(long jarg1, AudioObject jarg1_);
  public final static native boolean AudioObject_isDirectionalityEnabled(long jarg1, AudioObject jarg1_);
  public final static native void AudioObject_setPitch(long jarg1, AudioObject jarg1_, float jarg2);
  public final static native float AudioObject_getPitch(long jarg1, AudioObject jarg1_);
  /**
   * Seeking comes in sample and millisecond forms, with the sample position as a long and the time
   * as a float. Duration and elapsed time are also read in both units, and elapsed milliseconds
   * come back as a double.
   */
  public final static native int AudioObject_seekToSample(long jarg1, AudioObject jarg1_, long jarg2);
  public final static native int AudioObject_seekToMs(long jarg1, AudioObject jarg1_, float jarg2);
  public final static native long AudioObject_getAssetDurationInSamples(long jarg1, AudioObject jarg1_);
  public final static native float AudioObject_getAssetDurationInMs(long jarg1, AudioObject jarg1_);
  public final static native long AudioObject_getElapsedTimeInSamples(long jarg1, AudioObject jarg1_);
  public final static native double AudioObject_getElapsedTimeInMs(long jarg1, AudioObject jarg1_);
  public final static native boolean AudioObject_loopingEnabled(long jarg1, AudioObject jarg1_);
  public final static native boolean AudioObject_isSpatialised(long jarg1, AudioObject jarg1_);
  public final static native boolean AudioObject_isOpen(long jarg1, AudioObject jarg1_);
  public final static native int AudioObject_setSpatializationType(long jarg1, AudioObject jarg1_, int jarg2);
  public final static native int AudioObject_getSpatializationType(long jarg1, AudioObject jarg1_);
  public final static native void AudioObject_setEventListenerInternal(long jarg1, AudioObject jarg1_, long jarg2, EventListener jarg2_);
  public final static native long AudioObject_SWIGUpcast(long jarg1);
  public final static native void SpatDecoderFile_enableLooping(long jarg1, SpatDecoderFile jarg1_, boolean jarg2);
  public final static native boolean SpatDecoderFile_loopingEnabled(long jarg1, SpatDecoderFile jarg1_);
  /**
   * Four open forms: a path with an int, a path alone, a path with an AssetDescriptor and an int,
   * and a path with an AssetDescriptor alone.
   */
  public final static native int SpatDecoderFile_open__SWIG_0(long jarg1, SpatDecoderFile jarg1_, String jarg2, int jarg3);
  public final static native int SpatDecoderFile_open__SWIG_1(long jarg1, SpatDecoderFile jarg1_, String jarg2);
  public final static native int SpatDecoderFile_open__SWIG_2(long jarg1, SpatDecoderFile jarg1_, String jarg2, long jarg3, AssetDescriptor jarg3_, int jarg4);
  public final static native int SpatDecoderFile_open__SWIG_3(long jarg1, SpatDecoderFile jarg1_, String jarg2, long jarg3, AssetDescriptor jarg3_);
  public final static native void SpatDecoderFile_close(long jarg1, SpatDecoderFile jarg1_);
  public final static native int SpatDecoderFile_seekToSample(long jarg1, SpatDecoderFile jarg1_, long jarg2);
  public final static native int SpatDecoderFile_seekToMs(long jarg1, SpatDecoderFile jarg1_, float jarg2);
  public final static native long SpatDecoderFile_getAssetDurationInSamples(long jarg1, SpatDecoderFile jarg1_);
  public final static native float SpatDecoderFile_getAssetDurationInMs(long jarg1, SpatDecoderFile jarg1_);
  public final static native long SpatDecoderFile_getElapsedTimeInSamples(long jarg1, SpatDecoderFile jarg1_);
  public final static native double SpatDecoderFile_getElapsedTimeInMs(long jarg1, SpatDecoderFile jarg1_);
  public final static native boolean SpatDecoderFile_isOpen(long jarg1, SpatDecoderFile jarg1_);
  /**
   * The external clock, resync threshold and freewheel time are milliseconds held as doubles,
   * while the sync mode travels as an int. Each value set here has a getter except the external
   * clock.
   */
  public final static native void SpatDecoderFile_setExternalClockInMs(long jarg1, SpatDecoderFile jarg1_, double jarg2);
  public final static native void SpatDecoderFile_setSyncMode(long jarg1, SpatDecoderFile jarg1_, int jarg2);
  public final static native int SpatDecoderFile_getSyncMode(long jarg1, SpatDecoderFile jarg1_);
  public final static native void SpatDecoderFile_setResyncThresholdMs(long jarg1, SpatDecoderFile jarg1_, double jarg2);
  public final static native double SpatDecoderFile_getResyncThresholdMs(long jarg1, SpatDecoderFile jarg1_);
  public final static native void SpatDecoderFile_setEventListenerInternal(long jarg1, SpatDecoderFile jarg1_, long jarg2, EventListener jarg2_);
  public final static native void SpatDecoderFile_setFreewheelTimeInMs(long jarg1, SpatDecoderFile jarg1_, double jarg2);
  public final static native double SpatDecoderFile_getFreewheelTimeInMs(long jarg1, SpatDecoderFile jarg1_);
  /**
   * Takes three floats in a single call.
   */
  public final static native void SpatDecoderFile_applyVolumeFade(long jarg1, SpatDecoderFile jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native long SpatDecoderFile_SWIGUpcast(long jarg1);
  /**
   * Play and pause each come in plain, Scheduled and WithFade forms returning int statuses, and
   * getPlayState returns the state as an int.
   */
  public final static native int SpatDecoderInterface_play(long jarg1, SpatDecoderInterface jarg1_);
  public final static native int SpatDecoderInterface_playScheduled(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native int SpatDecoderInterface_playWithFade(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native int SpatDecoderInterface_pause(long jarg1, SpatDecoderInterface jarg1_);
  public final static native int SpatDecoderInterface_pauseScheduled(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native int SpatDecoderInterface_pauseWithFade(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native int SpatDecoderInterface_getPlayState(long jarg1, SpatDecoderInterface jarg1_);
  /**
   * Volume can be set as a linear value or in decibels. Each has a form with a trailing boolean
   * and a form without it, and each has a float getter.
   */
  public final static native void SpatDecoderInterface_setVolume__SWIG_0(long jarg1, SpatDecoderInterface jarg1_, float jarg2, float jarg3, boolean jarg4);
  public final static native void SpatDecoderInterface_setVolume__SWIG_1(long jarg1, SpatDecoderInterface jarg1_, float jarg2, float jarg3);
  public final static native float SpatDecoderInterface_getVolume(long jarg1, SpatDecoderInterface jarg1_);
  public final static native void SpatDecoderInterface_setVolumeDecibels__SWIG_0(long jarg1, SpatDecoderInterface jarg1_, float jarg2, float jarg3, boolean jarg4);
  public final static native void SpatDecoderInterface_setVolumeDecibels__SWIG_1(long jarg1, SpatDecoderInterface jarg1_, float jarg2, float jarg3);
  public final static native float SpatDecoderInterface_getVolumeDecibels(long jarg1, SpatDecoderInterface jarg1_);
  /**
   * enableFocus takes two booleans. The focus orientation is a quaternion handle, and width and
   * off-focus level are floats, set singly or both at once through setFocusProperties.
   */
  public final static native void SpatDecoderInterface_enableFocus(long jarg1, SpatDecoderInterface jarg1_, boolean jarg2, boolean jarg3);
  public final static native void SpatDecoderInterface_setFocusOrientationQuat(long jarg1, SpatDecoderInterface jarg1_, long jarg2, TBQuat jarg2_);
  public final static native void SpatDecoderInterface_setFocusProperties(long jarg1, SpatDecoderInterface jarg1_, float jarg2, float jarg3);
  public final static native void SpatDecoderInterface_setFocusWidthDegrees(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native void SpatDecoderInterface_setOffFocusLeveldB(long jarg1, SpatDecoderInterface jarg1_, float jarg2);
  public final static native long SpatDecoderInterface_SWIGUpcast(long jarg1);
  /**
   * Queues accept sample data from a ByteBuffer in two forms, float and int16. Each takes two ints
   * alongside the buffer and returns an int.
   */
  public final static native int SpatDecoderQueue_enqueueDataFloat(long jarg1, SpatDecoderQueue jarg1_, ByteBuffer jarg2, int jarg3, int jarg4);
  public final static native int SpatDecoderQueue_enqueueDataInt16(long jarg1, SpatDecoderQueue jarg1_, ByteBuffer jarg2, int jarg3, int jarg4);
  /**
   * Queue size and free space each take an int argument and return an int.
   */
  public final static native int SpatDecoderQueue_getQueueSize(long jarg1, SpatDecoderQueue jarg1_, int jarg2);
  public final static native int SpatDecoderQueue_getFreeSpaceInQueue(long jarg1, SpatDecoderQueue jarg1_, int jarg2);
  /**
   * The dequeued-sample count comes back as a BigInteger rather than a long, so it is not limited
   * to Java's signed 64-bit range. Compare it using BigInteger methods rather than narrowing it.
   */
  public final static native BigInteger SpatDecoderQueue_getNumSamplesDequeuedPerChannel(long jarg1, SpatDecoderQueue jarg1_);
  /**
   * End of stream is a flag set here and read back by getEndOfStreamStatus on the same queue
   * handle.
   */
  public final static native void SpatDecoderQueue_setEndOfStream(long jarg1, SpatDecoderQueue jarg1_, boolean jarg2);
  public final static native boolean SpatDecoderQueue_getEndOfStreamStatus(long jarg1, SpatDecoderQueue jarg1_);
  public final static native void SpatDecoderQueue_flushQueue(long jarg1, SpatDecoderQueue jarg1_);
  /**
   * Takes two ints and no buffer, so padding can be queued without allocating a ByteBuffer for it.
   */
  public final static native int SpatDecoderQueue_enqueueSilence(long jarg1, SpatDecoderQueue jarg1_, int jarg2, int jarg3);
  public final static native void SpatDecoderQueue_setEventListenerInternal(long jarg1, SpatDecoderQueue jarg1_, long jarg2, EventListener jarg2_);
  public final static native long SpatDecoderQueue_SWIGUpcast(long jarg1);
  /**
   * TransportControl groups play, stop and pause with their Scheduled and WithFade variants, each
   * returning an int status, alongside getPlayState.
   */
  public final static native int TransportControl_play(long jarg1, TransportControl jarg1_);
  public final static native int TransportControl_playScheduled(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_playWithFade(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_stop(long jarg1, TransportControl jarg1_);
  public final static native int TransportControl_stopScheduled(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_stopWithFade(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_pause(long jarg1, TransportControl jarg1_);
  public final static native int TransportControl_pauseScheduled(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_pauseWithFade(long jarg1, TransportControl jarg1_, float jarg2);
  public final static native int TransportControl_getPlayState(long jarg1, TransportControl jarg1_);
  /**
   * A static create takes a long, two floats and an int, and returns the resampler's address. The
   * getters below report the input and output rates as floats.
   */
  public final static native long AudioResampler_create(long jarg1, float jarg2, float jarg3, int jarg4);
  public final static native float AudioResampler_getInputSampleRate(long jarg1, AudioResampler jarg1_);
  public final static native float AudioResampler_getOutputSampleRate(long jarg1, AudioResampler jarg1_);
  public final static native void AudioResampler_reset(long jarg1, AudioResampler jarg1_);
  /**
   * process takes an input ByteBuffer with a long count, an output ByteBuffer with a long count
   * and a boolean, and returns a long, so counts are not limited to the int range.
   */
  public final static native long AudioResampler_process(long jarg1, AudioResampler jarg1_, ByteBuffer jarg2, long jarg3, ByteBuffer jarg4, long jarg5, boolean jarg6);
  public final static native int AudioResampler_getNumChannels(long jarg1, AudioResampler jarg1_);
  public final static native int AudioResampler_getQuality(long jarg1, AudioResampler jarg1_);
  /**
   * Unlike engine-made objects, a resampler is released through its own delete_ call.
   */
  public final static native void delete_AudioResampler(long jarg1);
}
