/*
 * PrivacyPolicyChecker calls onPrivacyAccepted when its dialog's Accept button is pressed.
 */
package unnamed;

public interface PrivacyListener {

	void onPrivacyAccepted();
}
