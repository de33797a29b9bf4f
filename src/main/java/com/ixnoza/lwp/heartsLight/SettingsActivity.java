/*
 * Shows the settings from R.xml.settings and makes the screenshot entry hand the activity's
 * content view to a ScreenshotHandler. When process returns false, a long toast asks the user to
 * set the wallpaper first.
 */
package com.ixnoza.lwp.heartsLight;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixnoza.lwp.common.ScreenshotHandler;

/**
 * The wallpaper's settings: the theme, and a preview of the wallpaper that can be shared.
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * Not assigned in this activity; the tests read the screenshot popup from it after a click and
	 * reset it to null before each test.
	 */
	public static PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("screenshot").setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						ViewGroup content = findViewById(android.R.id.content);
						if (!new ScreenshotHandler().process(SettingsActivity.this,
								SettingsActivity.this, content)) {
							Toast.makeText(SettingsActivity.this, R.string.set_wallpaper_first,
									Toast.LENGTH_LONG).show();
						}
						return true;
					}
				});
	}
}
