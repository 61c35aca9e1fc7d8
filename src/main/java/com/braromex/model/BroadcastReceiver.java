/*
 * Gives subclasses an onReceive that does nothing, so their calls to super have no effect.
 */
package com.braromex.model;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receivers; subclasses call onReceive through super.
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
