/*
 * Stand-in for the two audio native libraries ("Audio360" and "Audio360-JNI", C++, not to be had)
 * behind com.cybera.audio360.Audio360JNI: a Robolectric shadow of swig_module_init and the
 * AudioResampler natives, the only ones Java code reaches. The resampler is a plain linear
 * interpolator over interleaved 32-bit float frames in native byte order, read from index 0 of
 * the input buffer and written from index 0 of the output buffer, as native code would through the
 * buffers' addresses. Input not yet used is kept for the next call; flush drains it to the end.
 */
package nativeaudio;

import android.util.Log;

import com.cybera.audio360.Audio360JNI;
import com.cybera.audio360.AudioResampler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each resampler lives in a static map under a handle counted up from 1, and create returns 0
 * instead when channels, rates or a quality other than 0 or 1 are bad. process appends the new
 * frames to those kept from earlier calls, then moves a fractional read position by
 * inputRate/outputRate per output frame; for example, 48000 to 24000 Hz steps 2.0 and reads frames
 * 0, 2 and 4. Whole frames passed are dropped and the position rebased, so the next call resumes
 * in step.
 */
@Implements(Audio360JNI.class)
public class ShadowAudio360JNI {
    private static final String TAG = "Audio360";

    private static final Map<Long, Resampler> resamplers = new HashMap<>();
    private static long nextHandle = 1;

    private static class Resampler {
        int channels;
        float inputRate;
        float outputRate;
        int quality;
        float[] pending = new float[0];
        int pendingFrames;
        double position;
    }

    @Implementation
    protected static void swig_module_init() {
    }

    @Implementation
    protected static synchronized long AudioResampler_create(long channels, float inputRate, float outputRate, int quality) {
        if (channels <= 0 || !(inputRate > 0) || !(outputRate > 0) || quality < 0 || quality > 1) {
            Log.d(TAG, "AudioResampler_create bad arguments " + channels + " " + inputRate + " " + outputRate + " " + quality);
            return 0;
        }
        Resampler r = new Resampler();
        r.channels = (int) channels;
        r.inputRate = inputRate;
        r.outputRate = outputRate;
        r.quality = quality;
        long handle = nextHandle++;
        resamplers.put(handle, r);
        Log.d(TAG, "AudioResampler_create " + handle);
        return handle;
    }

    @Implementation
    protected static synchronized float AudioResampler_getInputSampleRate(long handle, AudioResampler owner) {
        return resamplers.get(handle).inputRate;
    }

    @Implementation
    protected static synchronized float AudioResampler_getOutputSampleRate(long handle, AudioResampler owner) {
        return resamplers.get(handle).outputRate;
    }

    @Implementation
    protected static synchronized int AudioResampler_getNumChannels(long handle, AudioResampler owner) {
        return resamplers.get(handle).channels;
    }

    @Implementation
    protected static synchronized int AudioResampler_getQuality(long handle, AudioResampler owner) {
        return resamplers.get(handle).quality;
    }

    @Implementation
    protected static synchronized void AudioResampler_reset(long handle, AudioResampler owner) {
        Resampler r = resamplers.get(handle);
        r.pendingFrames = 0;
        r.position = 0;
    }

    @Implementation
    protected static synchronized long AudioResampler_process(long handle, AudioResampler owner, ByteBuffer input,
            long inputFrames, ByteBuffer output, long outputFrames, boolean flush) {
        Resampler r = resamplers.get(handle);
        int ch = r.channels;
        ByteBuffer in = input.duplicate().order(ByteOrder.nativeOrder());
        ByteBuffer out = output.duplicate().order(ByteOrder.nativeOrder());
        int total = (r.pendingFrames + (int) inputFrames) * ch;
        if (r.pending.length < total) {
            r.pending = Arrays.copyOf(r.pending, total);
        }
        for (int i = 0; i < inputFrames * ch; i++) {
            r.pending[r.pendingFrames * ch + i] = in.getFloat(i * 4);
        }
        r.pendingFrames += (int) inputFrames;
        double step = r.inputRate / (double) r.outputRate;
        long written = 0;
        while (written < outputFrames) {
            int frame = (int) r.position;
            int next = frame + 1;
            if (next >= r.pendingFrames) {
                if (!flush || frame >= r.pendingFrames) {
                    break;
                }
                next = frame; // the stream ends here: hold its last frame
            }
            float frac = (float) (r.position - frame);
            for (int c = 0; c < ch; c++) {
                float a = r.pending[frame * ch + c];
                float b = r.pending[next * ch + c];
                out.putFloat((int) ((written * ch + c) * 4), a + (b - a) * frac);
            }
            written++;
            r.position += step;
        }
        int used = Math.min((int) r.position, r.pendingFrames);
        System.arraycopy(r.pending, used * ch, r.pending, 0, (r.pendingFrames - used) * ch);
        r.pendingFrames -= used;
        r.position -= used;
        if (flush && r.position >= r.pendingFrames) {
            r.pendingFrames = 0;
            r.position = 0;
        }
        return written;
    }

    @Implementation
    protected static synchronized void delete_AudioResampler(long handle) {
        resamplers.remove(handle);
        Log.d(TAG, "delete_AudioResampler " + handle);
    }
}
