/*
 * Declares one method through which an implementer hands back its yo instance.
 */
package ads.video;

import com.google.android.gms.internal.ads.yo;

public interface VideoControllerProvider {
    yo getVideoController();
}
