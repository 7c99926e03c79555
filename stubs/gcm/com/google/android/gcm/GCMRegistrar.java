/*
 * Stand-in for the push service's client library (GCM), which cannot be had: it keeps the
 * registration id and the "registered on server" flag in SharedPreferences, and register() stores
 * an id as the push service would answer. Only the members that the app calls are here.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** The stand-in runs on every device. */
    public static void checkDevice(Context context) {
    }

    /** The stand-in needs no receiver or permission in the manifest. */
    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString(PROPERTY_REG_ID, "reg-" + UUID.randomUUID()).apply();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
