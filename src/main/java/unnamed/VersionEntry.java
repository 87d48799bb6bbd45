/*
 * Holds one versions-array entry's number, which RemoteData narrows to float.
 */
package unnamed;

public class VersionEntry {

	public float version;
}
