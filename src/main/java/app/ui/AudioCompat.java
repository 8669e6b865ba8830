/*
 * Static one-line wrappers over Android audio and StaticLayout builder calls.
 */
package app.ui;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.StaticLayout;

/** @noinspection unused */
public final class AudioCompat {

    public static AudioTrack.Builder applyStreamMode(AudioTrack.Builder $this$applyStreamMode) {
        // 1 is AudioTrack.MODE_STREAM, and the same builder comes back for chaining.
        return $this$applyStreamMode.setTransferMode(1);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager $this$getDevicesCompat) {
        // 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are listed.
        return $this$getDevicesCompat.getDevices(2);
    }

    public static void applyMaxLines(StaticLayout.Builder this_, int maxLines) {
        this_.setMaxLines(maxLines);
    }
}
