/*
 * Declares the calls PluginRegistry passes on to every plugin: activity lifecycle steps, activity
 * results and key codes, none of which returns a value.
 */
package com.hg.framework;

import android.content.Intent;

/**
 * A game plugin, named in the manifest's com.hg.framework.plugins meta-data and created by
 * PluginRegistry with its no-argument constructor; it reaches the activity through
 * Application.getInstance().
 */
public interface Plugin {
	void onStart();

	void onStop();

	void onPause();

	void onResume();

	void onRestart();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onKeyEvent(int keyCode);
}
