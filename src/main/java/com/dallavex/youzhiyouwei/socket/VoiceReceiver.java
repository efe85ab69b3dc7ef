/*
 * Starts VoiceService for every broadcast it receives, whatever the intent's action.
 */
package com.dallavex.youzhiyouwei.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VoiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, VoiceService.class));
    }
}
