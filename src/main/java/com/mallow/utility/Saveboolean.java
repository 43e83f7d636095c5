package com.mallow.utility;

import android.content.Context;

/**
 * Counts the launches between two offers of an optional update.
 */
public class Saveboolean {

    public static int get_update_count(Context context) {
        return context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getInt("UPDATE_COUNT", 0);
    }

    public static void saveUpdateCount(Context context, int count) {
        context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putInt("UPDATE_COUNT", count).commit();
    }
}
