/*
 * Reads and writes the basicPlan flag in the app's default shared preferences; it reads false
 * until the flag is first saved.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlanPreferences {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PlanPreferences(Context ctx) {
        prefs= PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public Boolean getBasicPlan() {
        return (prefs.getBoolean("basicPlan", false));
    }

    /**
     * basic must not be null, because putBoolean unboxes it; apply writes to disk asynchronously.
     */
    public void setBasicPlan(Boolean basic) {
        editor=prefs.edit();
        editor.putBoolean("basicPlan",basic);
        editor.apply();
    }
}
