/*
 * Stores game settings in the private SharedPreferences file "System": a sound flag, the score and
 * a first-login flag. Each setter writes one key and commits it synchronously. Each getter reads
 * its key with a fixed default.
 */
package com.galbelix.slotmachine.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared记录标准值
 */
public class Shared {
    private final static String SCORE = "Score";
    private final static String IsSound = "IsSound";
    private final static String Shared_System = "System";
    private final static String FirstLogin = "FirstLogin";

    public static void setIsSound(Context pContext, boolean isSound) {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IsSound, isSound);
        // commit writes the change before returning and blocks the calling thread until it is
        // stored.
        editor.commit();
    }

    public static boolean getIsSound(Context pContext) {
        // Defaults to true, so sound is on until it is turned off.
        return pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE).getBoolean(IsSound, true);
    }

    public static void setScore(Context pContext, int gold) {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(SCORE, gold);
        editor.commit();
    }

    public static int getScore(Context pContext) {
        // Returns 100 when no score has been stored yet.
        return pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE)
                .getInt(SCORE, 100);
    }

    public static boolean getIsFirstLogin(Context pContext) {
        // Returns true until setIsFirstLogin stores false.
        return pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE)
                .getBoolean(FirstLogin, true);
    }

    public static void setIsFirstLogin(Context pContext, boolean isFirstLogin) {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(Shared_System, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(FirstLogin, isFirstLogin);
        editor.commit();
    }
}
