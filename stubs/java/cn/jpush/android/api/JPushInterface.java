// Stand-in for the JPush Android client API (cn.jpush.android.api.JPushInterface; not served): a push service
// that can't be reached from here, so it only keeps the client's state.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push state in the SharedPreferences file "jpush": "stopped" (boolean) and "alias" (String).
 * No push connection is made; push messages reach the app as the broadcasts its receiver handles.
 */
public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_ALIAS = "alias";

    /**
     * Nothing to connect to: the state file is all there is.
     */
    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /**
     * Binds this device to alias; sequence only matches the answer to the request in the real client.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
