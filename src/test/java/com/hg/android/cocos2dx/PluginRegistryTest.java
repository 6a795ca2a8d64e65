/*
 * Names a recording plugin in the package meta-data, drives the activity through its lifecycle,
 * and compares the recorded calls with the expected order. A second test checks that an unknown
 * class name stops the activity from being created.
 */
package com.hg.android.cocos2dx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.hg.framework.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
	/**
	 * The list is static because the registry creates plugins through their no-argument
	 * constructor, so the test cannot hand a list to the plugin.
	 */
	static final List<String> calls = new ArrayList<String>();

	/** A game plugin that records every call it hears. */
	public static class RecordingPlugin implements Plugin {
		public RecordingPlugin() { calls.add("created"); }
		public void onStart() { calls.add("start"); }
		public void onStop() { calls.add("stop"); }
		public void onPause() { calls.add("pause"); }
		public void onResume() { calls.add("resume"); }
		public void onRestart() { calls.add("restart"); }
		public void onDestroy() { calls.add("destroy"); }
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// The Intent's action is recorded, so the list also shows that the plugin received the
			// same data object.
			calls.add("result " + requestCode + " " + resultCode + " " + data.getAction());
		}
		public void onKeyEvent(int keyCode) { calls.add("key " + keyCode); }
	}

	private static void namePlugins(String names) {
		Bundle metaData = new Bundle();
		metaData.putString("com.hg.framework.plugins", names);
		// The names are written into the package info that Robolectric's package manager reports
		// for this package, so the next activity's PluginRegistry.onCreate reads them.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.hg.cloudsandsheeparfree").applicationInfo.metaData = metaData;
	}

	@Test
	public void pluginsHearTheActivity() {
		// calls is shared across tests, so it is cleared to count only this run.
		calls.clear();
		namePlugins(RecordingPlugin.class.getName());

		ActivityController<Application> controller = Robolectric.buildActivity(Application.class).setup();
		// A restart causes onRestart and then onStart, which is why "restart" is followed by a
		// second "start".
		controller.pause().stop().restart();
		controller.get().onActivityResult(7, 3, new Intent("done"));
		// Only the BACK code shows up in the expected list, so onForwardKeyEvent passes on only
		// some key codes, and 27 is not one of them.
		Application.onForwardKeyEvent(27);
		Application.onForwardKeyEvent(KeyEvent.KEYCODE_BACK);
		controller.destroy();

		// There is no call for creation: the Plugin interface has no onCreate, so "created" comes
		// from the constructor.
		assertEquals(Arrays.asList("created", "start", "resume", "pause", "stop", "restart", "start",
				"result 7 3 done", "key " + KeyEvent.KEYCODE_BACK, "destroy"), calls);
		// Destroying the activity also kills the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void unknownPluginStopsStartUp() {
		namePlugins("com.example.NoSuchPlugin");

		// Only create is run, because the plugin list is built there and the failure happens
		// before start.
		RuntimeException error = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(Application.class).create());
		assertTrue(error.getMessage().contains("com.example.NoSuchPlugin"));
	}
}
