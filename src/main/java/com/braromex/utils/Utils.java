package com.braromex.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class Utils {

    /**
     * The e-mail of the device's first account, empty when there is none.
     */
    public static String getEmail(Context context) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        return accounts.length > 0 ? accounts[0].name : "";
    }
}
