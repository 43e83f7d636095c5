package com.garretra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The fake call's settings, kept in the "PROJECT_NAME" preferences beside the app's other flags.
 */
public class Savedata {

    /**
     * The gallery pick as last set by GalleryViewTestActivity: whether one was made, and which.
     */
    public static boolean _fackgfcall;
    public static int GFimage;

    private static Savedata savedata;

    public static Savedata getInstance() {
        if (savedata == null)
            savedata = new Savedata();
        return savedata;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
    }

    /**
     * -1 is no pick; otherwise the index of the g1..g5 image.
     */
    public void saveGfimage(int gfimage, Context context) {
        preferences(context).edit().putInt("GFIMAGE", gfimage).commit();
    }

    public int getGfimage(Context context) {
        return preferences(context).getInt("GFIMAGE", -1);
    }

    public void saveCustamGf(boolean custom, Context context) {
        preferences(context).edit().putBoolean("CUSTAMGF", custom).commit();
    }

    public boolean getCustamGf(Context context) {
        return preferences(context).getBoolean("CUSTAMGF", false);
    }

    public static void savescreen_no(int screen, Context context) {
        preferences(context).edit().putInt("SCREEN_NO", screen).commit();
    }

    public static int getscreen_noe(Context context) {
        return preferences(context).getInt("SCREEN_NO", 0);
    }

    public void saveusername(String name, Context context) {
        preferences(context).edit().putString("USERNAME", name).commit();
    }

    public String getusername(Context context) {
        return preferences(context).getString("USERNAME", "");
    }

    public void saveuserNumber(String number, Context context) {
        preferences(context).edit().putString("USERNUMBER", number).commit();
    }

    public String getuserNumber(Context context) {
        return preferences(context).getString("USERNUMBER", "");
    }

    /**
     * The caller photo as Base64 text; "" when none was chosen.
     */
    public void saveImage(String image, Context context) {
        preferences(context).edit().putString("IMAGE", image).commit();
    }

    public String getImage(Context context) {
        return preferences(context).getString("IMAGE", "");
    }

    /**
     * The ringtone's uri as text; "" plays the default ringtone.
     */
    public void saveRingTone(String ringtone, Context context) {
        preferences(context).edit().putString("RINGTONE", ringtone).commit();
    }

    public String getRingTone(Context context) {
        return preferences(context).getString("RINGTONE", "");
    }

    public void saveVibration(boolean vibration, Context context) {
        preferences(context).edit().putBoolean("VIBRATION", vibration).commit();
    }

    public boolean getVibration(Context context) {
        return preferences(context).getBoolean("VIBRATION", true);
    }
}
