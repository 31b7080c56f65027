// Stand-in for the update-app library's IUpdateDialogFragmentListener (com.vector.update_app.listener;
// not served).
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    /**
     * The user declined the update (以后再说 or back).
     */
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
