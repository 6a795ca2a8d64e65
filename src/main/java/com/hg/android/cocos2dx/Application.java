/*
 * Runs a Unity native player activity and sets up the app around it. At startup it checks that the
 * content provider authority string equals the package name plus ".fileprovider", records the
 * display density and adds a top-anchored overlay layout. The start, stop, pause, resume, restart,
 * destroy and activity-result callbacks go to PluginRegistry after the superclass handles them. A
 * static instance, set in onCreate, lets the static helpers reach the activity, so they must not
 * run before onCreate.
 */
package com.hg.android.cocos2dx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hg.framework.FrameworkWrapper;
import com.hg.framework.PluginRegistry;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.Locale;

public class Application extends UnityPlayerNativeActivity 
{
	private float screenDensity = 1;
	private RelativeLayout layout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Set before the plugins are created. getVersion and hasVibration dereference this
		// instance, so calling them before this line throws NullPointerException.
		instance = this;
		
		try {
			// make sure the AsyncTask class is loaded
			Class.forName("android.os.AsyncTask");
		}
		catch (Throwable t)
		{
		}
		
		// getIdentifier returns 0 when the string resource is absent, so a missing string passes
		// the check. Only a present value that differs fails. For package com.example.game the
		// value must be "com.example.game.fileprovider".
		int resourceId = getResources().getIdentifier("contentprovider_authority", "string", FrameworkWrapper.getPackageName());
		if ((resourceId != 0) && (!getResources().getString(resourceId).equals(FrameworkWrapper.getPackageName() + ".fileprovider")))
		{
			Log.e("cocos2d-x", "Error verifying content provider authority:");
			Log.e("cocos2d-x", "Expected: " + FrameworkWrapper.getPackageName() + ".fileprovider");
			if (resourceId != 0)
			{
				Log.e("cocos2d-x", "Found: " + getResources().getString(resourceId));
			}
			
			Log.e("cocos2d-x", "");
			Log.e("cocos2d-x", "###################################################################");
			Log.e("cocos2d-x", "###################################################################");
			Log.e("cocos2d-x", "### Error verifying content provider authority:                 ###");
			Log.e("cocos2d-x", "###                                                             ###");
			Log.e("cocos2d-x", "### To resolve this error, create a res/values/provider.xml     ###");
			Log.e("cocos2d-x", "### with a string named contentprovider_authority.              ###");
			Log.e("cocos2d-x", "### The value of that string must be <packagename>.fileprovider ###");
			Log.e("cocos2d-x", "###                                                             ###");
			Log.e("cocos2d-x", "### See the CoreFramework plugin for an example of this file.   ###");
			Log.e("cocos2d-x", "###################################################################");
			Log.e("cocos2d-x", "###################################################################");
			// Throwing here aborts onCreate, so a mismatched authority stops the app at launch
			// rather than letting it run with a provider name that does not match.
			throw new RuntimeException("Error verifying content provider authority, see logcat for more information");
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Density is the scale from dp to pixels, for example 2.0 on an xhdpi screen. It stays at
		// the field default of 1 until this line runs.
		screenDensity = dm.density;

		// assure that the volume slider controls the music volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		layout = new RelativeLayout(this);
		// The overlay spans the full width, takes only the height its children need and is pinned
		// to the top. It is added on top of the content already set by the superclass and handed
		// out through getLayout.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.TOP;
		layout.setVisibility(View.VISIBLE);
		layout.bringToFront();
		addContentView(layout, layoutParams);

		// create plugins
		PluginRegistry.onCreate();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public RelativeLayout getLayout() {
		return layout;
	}

	private static Application instance;

	public static Application getInstance() {
		return instance;
	}

	@Override
	protected void onStart() {
		super.onStart();

		PluginRegistry.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		PluginRegistry.onStop();
	}

	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		PluginRegistry.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PluginRegistry.onResume();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		PluginRegistry.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		PluginRegistry.onDestroy();				
		// PluginRegistry.onDestroy runs first, so plugins get their teardown before the process is
		// killed. Destroying this activity therefore ends the whole app process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PluginRegistry.onActivityResult(requestCode, resultCode, data);
	}
	
	public float getScreenDensity() {
		return screenDensity;
	}

	public static String getVersion() {
		// This default is returned only when the package lookup throws NameNotFoundException.
		String version = "1.0.0";
		try {
			Activity activity = Application.getInstance();
	    	PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
	        version = pInfo.versionName;
		}
		catch(PackageManager.NameNotFoundException ex) {
		}
		return version;
	}

	public static String getLanguage()
	{
		final Locale locale = Locale.getDefault();
		
		// map legacy language codes to their current ones
		String languageCode = locale.getLanguage();
		// Older Java locales report the legacy codes, which are mapped to current ones. An
		// Indonesian locale for Indonesia yields "in", so the result is "id_ID". An empty country
		// still appends the underscore, giving for example "id_".
		if ("in".equals(languageCode))
		{
			languageCode = "id";
		}
		else if ("ji".equals(languageCode))
		{
			languageCode = "yi";
		}
		else if ("iw".equals(languageCode))
		{
			languageCode = "he";
		}

		return languageCode + "_" + locale.getCountry();
	}
	
	public static int getOSVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	public static boolean hasVibration() {
		boolean vibration = true;
		// Vibrator.hasVibrator exists only from API 11, so older devices are reported as having
		// vibration.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Vibrator v = (Vibrator) Application.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibration = v.hasVibrator();        
		}
		return vibration;
	}
	
	public void pausePlayer(boolean hideGLView)
	{
		mUnityPlayer.pause();
		
		// Hiding with GONE removes the player from layout as well as from view. resumePlayer makes
		// it visible again.
		if(hideGLView)
		{			
			mUnityPlayer.setVisibility(View.GONE);
		}
	}
	
	public void resumePlayer()
	{
		// The view is made visible before the player resumes, so it is shown again whether or not
		// pausePlayer hid it.
		if(mUnityPlayer.getVisibility()==View.GONE)
		{	
			mUnityPlayer.setVisibility(View.VISIBLE);
		}
		
		mUnityPlayer.resume();
	}
	
	public static void onForwardKeyEvent(final int code)
	{
		// 27 is Unity's escape key code, forwarded as the Android back key
		if(code == 27)
		{
			PluginRegistry.onKeyEvent(KeyEvent.KEYCODE_BACK);
		}
	}
}
