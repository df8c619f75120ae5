/*
 * Reads and writes the agreement flag in the private "shared_info" preferences file. Each
 * getInstance call builds a new wrapper, so instances share state only through that file.
 */
package com.pridavel.game.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until setIsAgreeProtocol has stored a value.
        return preferences.getBoolean("isAgreeProtocol", false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        preferences.edit().putBoolean("isAgreeProtocol", isAgree).apply();
    }
}
