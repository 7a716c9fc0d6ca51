/*
 * Reads and writes the privacy-agreement flag in a private preferences file.
 */
package com.qualezo.note.util;

import android.content.Context;

public class SharedUtils {

    /**
     * 应用设置，保存在 "config" 中
     */
    public static class SharedPreferenceUtils {

        private static final String NAME = "config";
        private static final String AGREE_PRIVACY = "agreePrivacy";

        public static boolean isAgreePrivacy(Context context) {
            // Stays false until setAgreePrivacy stores true.
            return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(AGREE_PRIVACY, false);
        }

        public static void setAgreePrivacy(Context context, boolean agree) {
            // apply() updates the in-memory value at once and writes it to disk in the background.
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(AGREE_PRIVACY, agree).apply();
        }
    }
}
