package com.cydalin;

import android.content.Context;
import android.content.res.Resources;

/**
 * The splash screen's resources: the same assets, metrics and configuration as the activity's own.
 */
public class MyResources extends Resources {

    public MyResources(Resources resources, Context context) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
