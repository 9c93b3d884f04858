/*
 * Reads and writes one flag, hasPer, in the private preferences file DataUtil; it reads false
 * until written.
 */
package com.telvalix.xzmappmanager.Util;

import android.content.Context;

public class DataUtil {

    public static boolean getHasPer(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getBoolean("hasPer", false);
    }

    public static void setHasPer(Context context, boolean hasPer) {
        // apply updates the in-memory value at once and saves to disk later.
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("hasPer", hasPer).apply();
    }
}
