package ads.events;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

/**
 * Takes the same parameters as EventInterceptor and likewise runs off the main thread.
 */
public interface EventListener {

    /**
     * This method is called on a worker thread, so you don't need to move off
     * the main thread to perform expensive operations.
     */
    @WorkerThread
    void onEvent(String name, String origin, Bundle params, long timestamp);

}
