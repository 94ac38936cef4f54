package ads.events;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

/**
 * Implementations run on a worker thread, so UI work must be posted elsewhere.
 */
public interface EventInterceptor {

    /**
     * This method is called on a worker thread, so you don't need to move off
     * the main thread to perform expensive operations.
     */
    @WorkerThread
    void interceptEvent(String name, String origin, Bundle params, long timestamp);

}
