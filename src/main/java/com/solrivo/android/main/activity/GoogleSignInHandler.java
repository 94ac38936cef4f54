package com.solrivo.android.main.activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solrivo.android.main.utility.AnalyticsTracker;
import com.solrivo.android.main.utility.Util;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * onSuccess always casts owner to GDriveTestActivity, so it applies only to instances built with
 * the first constructor; create hands back the event listener of the second.
 */
public final class GoogleSignInHandler implements OnSuccessListener<GoogleSignInAccount>, EventListener.Factory {
    public final Object owner;

    public GoogleSignInHandler(GDriveTestActivity gDriveTestActivity) {
        this.owner = gDriveTestActivity;
    }

    public GoogleSignInHandler(EventListener eventListener) {
        this.owner = eventListener;
    }

    @Override
    public final void onSuccess(GoogleSignInAccount account) {
        GDriveTestActivity activity = (GDriveTestActivity) this.owner;

        // The same account name is stored under "b47" and used for the drive helper; onDriveReady runs
        // only after driveHelper is set.
        AnalyticsTracker.putString(activity, "b47", account.getAccount().name);
        activity.driveHelper = Util.createDriveHelper(account.getAccount().name, activity);
        activity.onDriveReady();
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) owner;
    }
}
