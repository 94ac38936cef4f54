package com.solrivo.android.main.activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solrivo.android.main.utility.AnalyticsTracker;
import com.solrivo.android.main.utility.Util;

/**
 * onSuccess always casts owner to GDriveTestActivity, so it applies only to instances built with
 * the first constructor.
 */
public final class GoogleSignInHandler implements d3.h_2, okhttp3.r_2.b_2 {
    public final Object owner;

    public GoogleSignInHandler(GDriveTestActivity gDriveTestActivity) {
        this.owner = gDriveTestActivity;
    }

    public GoogleSignInHandler(okhttp3.r_2 requestBody) {
        this.owner = requestBody;
    }

    @Override
    public final void onSuccess(Object result) {
        GDriveTestActivity activity = (GDriveTestActivity) this.owner;
        GoogleSignInAccount account = (GoogleSignInAccount) result;

        // The same o().name is stored under "b47" and used for the drive helper; onDriveReady runs
        // only after driveHelper is set.
        AnalyticsTracker.putString(activity, "b47", account.o().name);
        activity.driveHelper = Util.createDriveHelper(account.o().name, activity);
        activity.onDriveReady();
    }
}
