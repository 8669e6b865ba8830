/*
 * Thin static wrappers around Android platform calls for audio output, RenderScript contexts, text
 * layout and the cleartext network policy; each forwards its arguments and fills in some fixed
 * values.
 */
package app.injection;

import android.content.Context;
import android.media.AudioTrack;
import android.renderscript.RenderScript;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.nio.ByteBuffer;

/** Samlade anrop till plattforms-API:er. */
public final class PlatformApis {

  public static int writeAudioBuffer(AudioTrack track, ByteBuffer audio, int size, long timestamp) {
    // Writes in non-blocking mode, so AudioTrack.write returns at once with the number of bytes
    // written, which can be fewer than size, or with a negative error code.
    return track.write(audio, size, AudioTrack.WRITE_NON_BLOCKING, timestamp);
  }

  public static RenderScript createMultiContext(Context context, RenderScript.ContextType type, int usage) {
    return RenderScript.createMultiContext(context, type, 0, usage);
  }

  public static StaticLayout.Builder staticLayoutBuilder(
      CharSequence text, int width, TextPaint paint, int params) {
    return StaticLayout.Builder.obtain(text, 0, width, paint, params);
  }

  public static void checkCleartextPolicy(NetworkSecurityPolicy policy) {
    policy.isCleartextTrafficPermitted();
  }
}
