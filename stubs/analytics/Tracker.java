package analytics;

import android.util.Log;

/**
 * Stand-in for an outside analytics service that can't be had here: it only logs each event.
 */
public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", category + "/" + action + "/" + label + "/" + value);
	}
}
