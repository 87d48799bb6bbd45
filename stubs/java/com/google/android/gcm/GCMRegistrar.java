/*
 * STAND-IN for the GCM client library, which no registry serves and whose service can't be had
 * here: register assigns a local registration id, kept in the app's preferences, that
 * getRegistrationId then returns ("" before). Called members only.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Every device that runs this stand-in can register. */
    public static void checkDevice(Context context) {
    }

    /** Throws when the manifest does not declare the app's C2D_MESSAGE permission. */
    public static void checkManifest(Context context) {
        String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.permissions != null) {
                for (PermissionInfo declared : info.permissions) {
                    if (declared.name.equals(permission)) {
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("Application does not define permission " + permission);
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(PROPERTY_REG_ID, "local-" + UUID.randomUUID()).commit();
    }
}
