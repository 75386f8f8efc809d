package com.cydalin.virtuallocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the alarm VLService sets: each firing pushes the point again and sets the next alarm,
 * until the run has ended.
 */
public class ApplyMockBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (VLService.hasEnded()) {
            return;
        }
        VLService.pushLocation(VLService.KEEP_GOING);
        VLService.setAlarm(VLService.timeInterval);
    }
}
