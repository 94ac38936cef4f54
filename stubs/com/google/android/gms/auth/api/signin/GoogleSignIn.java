// Stand-in for Google sign-in, unreachable here: the system's account picker chooses the account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import d3.l_2;

public class GoogleSignIn {
    public static Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    /** A result without an account never succeeds. */
    public static l_2<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        l_2<GoogleSignInAccount> task = new l_2<>();
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name != null) {
            task.setResult(new GoogleSignInAccount(new Account(name, data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE))));
        }
        return task;
    }
}
