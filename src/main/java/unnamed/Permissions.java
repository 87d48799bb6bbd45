/*
 * Permission name strings: the wake lock permission and the app-specific C2D_MESSAGE permission
 * that GCM messaging relies on.
 */
package unnamed;

public final class Permissions {
  public static final class PermissionNames {
    public static final String PERMISSION_WAKE_LOCK = "android.permission.WAKE_LOCK";

    public static final String PERMISSION_C2D_MESSAGE = "com.solmevex.nannakuprematho.permission.C2D_MESSAGE";
  }
}
