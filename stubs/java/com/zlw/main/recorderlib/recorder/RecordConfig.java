/* Stand-in for the com.zlw.main.recorderlib API used by this app (recording settings); not the library's own code. */
package com.zlw.main.recorderlib.recorder;

/**
 * Recording settings.
 */
public class RecordConfig {

    /**
     * Format the app asks for. Android's MediaRecorder has no MP3 encoder, so MP3 is written as its
     * nearest compressed kin that every Android player reads: AAC in an MPEG-4 file (.m4a).
     */
    public enum RecordFormat {
        MP3(".m4a");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
