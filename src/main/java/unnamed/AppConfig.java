/*
 * Build constants for the release variant: application id, empty flavor, version code 3, version
 * name, and debug off.
 */
package unnamed;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.solmevex.nannakuprematho";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "1.0.0.2";

  public static final boolean DEBUG = false;
}
