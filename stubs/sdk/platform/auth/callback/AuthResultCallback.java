/*
 * Stand-in for the phantom platform.auth.callback.AuthResultCallback the web bridge names (no such
 * library): a receiver of a third-party authorisation's user data.
 */
package platform.auth.callback;

import java.util.Map;

public interface AuthResultCallback {
    void onAuthResult(Map<String, String> data);
}
