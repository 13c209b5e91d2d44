/*
 * Lazily builds and opens one shared DBAdapter on the first call. Later calls return it and ignore
 * their activity argument.
 */
package co.com.zenbevo.pettracker.database;

import android.app.Activity;

public class DBManager {

    private static DBAdapter cnData = null;

    public static DBAdapter getInstance(Activity activity) {
        if (cnData == null) {
            cnData = new DBAdapter(activity);
            cnData.open();
        }
        return cnData;
    }

}
