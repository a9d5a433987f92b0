/*
 * Holds one static context for the whole process. init keeps the application context instead of
 * the one passed in, so an activity given to it is not kept alive here.
 */
package com.example.athree_Location;

import android.content.Context;

/**
 * Keeps the application context for LocationUpdatesService, which sets nothing up while it is
 * null. LocationModule.start calls init before it starts the service.
 */
public class UtilsContextOfGaode {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
