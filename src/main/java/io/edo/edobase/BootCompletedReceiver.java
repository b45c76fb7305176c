/*
 * Broadcast receiver that, whenever it fires, opens the main socket service with the received
 * context if a user is authenticated.
 */
package io.edo.edobase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.edo.db.support.CurrentUser;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (CurrentUser.isAuthenticated())
            MainSocketService.openSocket(context);
    }

}
