// Stand-in for the update-app library's UpdateCallback (com.vector.update_app; not served).
package com.vector.update_app;

/**
 * Turns the update server's answer into an UpdateAppBean; update "Yes" there means a newer version.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);
}
