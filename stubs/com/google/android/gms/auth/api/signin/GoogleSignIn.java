// Stand-in for Google sign-in, unreachable here: the system's account picker chooses the account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    /** A result without an account is canceled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forCanceled();
        }
        return Tasks.forResult(new GoogleSignInAccount(new Account(name, data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE))));
    }
}
