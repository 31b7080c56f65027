// Stand-in for the update-app library's ExceptionHandler (com.vector.update_app.listener; not served).
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
