// Stand-in for Unity's player view: the Unity engine is not rebuilt here, so there is nothing to
// render; pause and resume only record whether the player is paused.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public boolean paused;

	public UnityPlayer(Context context) {
		super(context);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
