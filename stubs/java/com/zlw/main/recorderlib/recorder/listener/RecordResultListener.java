/* Stand-in for the com.zlw.main.recorderlib API used by this app (result of a recording); not the library's own code. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Told of each finished recording, on the main thread.
 */
public interface RecordResultListener {

    void onResult(File result);
}
