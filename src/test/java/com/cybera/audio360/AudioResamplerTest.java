/*
 * Checks AudioResampler against a 1 kHz stereo sine: halving the rate keeps the waveform and gives
 * half as many frames across two process calls. It also checks that create returns null for a
 * first argument of 0 and that a second delete does nothing.
 */
package com.cybera.audio360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AudioResamplerTest {

  /**
   * Each float takes 4 bytes, so a stereo frame takes 8; direct native-order storage is what the
   * resampler reads and writes.
   */
  private static ByteBuffer floats(int count) {
    return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder());
  }

  /** Stereo frames of a 1 kHz sine (left) and its negation (right) at the given rate. */
  private static ByteBuffer sine(int from, int frames, double rate) {
    ByteBuffer b = floats(2 * frames);
    for (int i = 0; i < frames; i++) {
      // Using the absolute index from + i keeps the phase continuous, so sine(2400, ...) resumes
      // exactly where sine(0, 2400, ...) stopped.
      float s = (float) Math.sin(2 * Math.PI * 1000 * (from + i) / rate);
      b.putFloat(i * 8, s).putFloat(i * 8 + 4, -s);
    }
    return b;
  }

  @Test
  public void sineAt48kResampledTo24kKeepsFrequencyAndLengthRatio() {
    AudioResampler resampler = AudioResampler.create(2, 48000f, 24000f, AudioResampler.Quality.OPTIMAL);
    ByteBuffer out = floats(2 * 4800);
    // Without the flush flag this call may keep frames back; the second call writes after the
    // first's frames (first * 8 bytes in) and flushes, so 4800 input frames give 2400 output
    // frames in all.
    long first = resampler.process(sine(0, 2400, 48000), 2400, out, 4800, false);
    ByteBuffer rest = out.duplicate().order(ByteOrder.nativeOrder());
    rest.position((int) first * 8);
    long second = resampler.process(sine(2400, 2400, 48000), 2400, rest.slice(), 4800, true);
    assertEquals(2400, first + second);
    // Output frame i at 24 kHz matches input frame 2i at 48 kHz, which is the same 1 kHz sine
    // sampled at 24 kHz.
    ByteBuffer expected = sine(0, 2400, 24000);
    for (int i = 0; i < 2 * 2400; i++) {
      assertEquals(expected.getFloat(i * 4), out.getFloat(i * 4), 1e-4);
    }
    resampler.delete();
  }

  @Test
  public void zeroHandleGivesNull() {
    assertNull(AudioResampler.create(0, 48000f, 24000f, AudioResampler.Quality.FAST));
  }

  @Test
  public void secondDeleteDoesNothing() {
    AudioResampler resampler = AudioResampler.create(1, 48000f, 24000f, AudioResampler.Quality.FAST);
    resampler.delete();
    resampler.delete();
    // The first delete clears swigCPtr, so the second call finds nothing and logs no second
    // delete.
    assertEquals(0, resampler.swigCPtr);
    assertEquals(1, ShadowLog.getLogsForTag("Audio360").stream()
        .filter(l -> l.msg.startsWith("delete_AudioResampler")).count());
  }
}
