/*
 * Reads the plugin class names from the application meta-data in onCreate, creates each plugin by
 * reflection, and keeps them in one static list. Each forwarding method then walks that list in
 * the order the names were given. Until onCreate has run, the list is empty and the forwarding
 * methods do nothing.
 */
package com.hg.framework;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hg.android.cocos2dx.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the plugins that the manifest's com.hg.framework.plugins meta-data names (class names
 * separated by commas) and hands each activity call to them in that order.
 */
public class PluginRegistry {
	private static List<Plugin> plugins = new ArrayList<Plugin>();

	public static void onCreate() {
		// A fresh list means a second onCreate, for example after the activity is recreated, does
		// not keep plugins from the earlier run.
		plugins = new ArrayList<Plugin>();
		Bundle metaData;
		try {
			metaData = Application.getInstance().getPackageManager().getApplicationInfo(FrameworkWrapper.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException ex) {
			// Not finding its own package is treated as fatal, so start-up stops instead of going
			// on without plugins.
			throw new RuntimeException(ex);
		}
		// If the meta-data or the key is missing, no plugins are created and start-up goes on.
		String names = metaData == null ? null : metaData.getString("com.hg.framework.plugins");
		if (names == null) {
			return;
		}
		// For "a.B, c.D", a.B is created first and then c.D. Spaces around each name are trimmed
		// first.
		for (String name : names.split(",")) {
			try {
				// A class that does not implement Plugin fails this cast with a
				// ClassCastException, which passes through uncaught.
				plugins.add((Plugin) Class.forName(name.trim()).getDeclaredConstructor().newInstance());
			}
			catch (ReflectiveOperationException ex) {
				// The message names the class, so a bad manifest entry stops start-up and says
				// which entry it was.
				throw new RuntimeException("Cannot create plugin " + name.trim(), ex);
			}
		}
	}

	public static void onStart() {
		for (Plugin plugin : plugins) plugin.onStart();
	}

	public static void onStop() {
		for (Plugin plugin : plugins) plugin.onStop();
	}

	public static void onPause() {
		for (Plugin plugin : plugins) plugin.onPause();
	}

	public static void onResume() {
		for (Plugin plugin : plugins) plugin.onResume();
	}

	public static void onRestart() {
		for (Plugin plugin : plugins) plugin.onRestart();
	}

	public static void onDestroy() {
		for (Plugin plugin : plugins) plugin.onDestroy();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Plugin plugin : plugins) plugin.onActivityResult(requestCode, resultCode, data);
	}

	public static void onKeyEvent(int keyCode) {
		for (Plugin plugin : plugins) plugin.onKeyEvent(keyCode);
	}
}
