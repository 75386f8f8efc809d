/*
 * Wraps PendingIntent.getActivity and getBroadcast so that each creation goes through the
 * analytics push helper: the intent hook runs before the platform call and the pending-intent hook
 * runs after it, both with the same flags the platform received. On Android 12 and above a
 * mutability flag is added to the caller's flags. getActivity takes that flag from the flags
 * themselves, while getBroadcast takes it as a separate argument that defaults to mutable.
 * BitRange is only a source-level marker on flag parameters.
 */
package com.cydalin.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PendingIntentUtil {
    public static final int FLAG_MUTABLE = PendingIntent.FLAG_MUTABLE;
    public static final int FLAG_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE;


    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, @BitRange int flags) {
        PendingIntent result;
        // From Android 12 (S) every PendingIntent must state its mutability or creation throws, so
        // FLAG_MUTABLE is added here unless the caller asked for FLAG_IMMUTABLE. Below S the flags
        // go through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Example: flags = FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_MUTABLE,
            // while flags that already contain FLAG_IMMUTABLE are passed on exactly as given.
            int pendingFlags = (flags & FLAG_IMMUTABLE) != 0 ? flags : flags | FLAG_MUTABLE;
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, pendingFlags);
            result = PendingIntent.getActivity(context, requestCode, intent, pendingFlags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(result, context, requestCode, intent, pendingFlags);
        } else {
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
            result = PendingIntent.getActivity(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(result, context, requestCode, intent, flags);
        }

        return result;
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, @BitRange int flags) {
        // The four-argument form always yields a mutable broadcast on S and above.
        return getBroadcast(context, requestCode, intent, flags, FLAG_MUTABLE);
    }

    /**
     * mutabilityFlag is only applied on S and above and is ignored on older versions.
     */
    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, @BitRange int flags, @BitRange int mutabilityFlag) {
        PendingIntent result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Unlike getActivity, flags are not inspected here, so a caller who wants an immutable
            // broadcast passes FLAG_IMMUTABLE as mutabilityFlag rather than inside flags.
            int pendingFlags = flags | mutabilityFlag;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, pendingFlags);
            result = PendingIntent.getBroadcast(context, requestCode, intent, pendingFlags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(result, context, requestCode, intent, pendingFlags);
        } else {
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags);
            result = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(result, context, requestCode, intent, flags);
        }
        return result;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it has no runtime effect on the
     * flags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BitRange {
    }
}
