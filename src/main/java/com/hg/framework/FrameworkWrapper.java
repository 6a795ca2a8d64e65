/*
 * Gives callers the package name of the running activity, read through Application.getInstance().
 */
package com.hg.framework;

import com.hg.android.cocos2dx.Application;

public class FrameworkWrapper {
	/**
	 * The package name of the running activity.
	 */
	public static String getPackageName() {
		return Application.getInstance().getPackageName();
	}
}
