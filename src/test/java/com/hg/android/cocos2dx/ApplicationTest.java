/*
 * Starts the activity under Robolectric and checks what the game depends on. It checks the static
 * instance, the authority resource, the screen density, the view stack over the player, how the
 * player is paused and resumed, the device facts, and the language string. OtherAuthority replaces
 * only the authority lookups, so the authority check can be driven both ways.
 */
package com.hg.android.cocos2dx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hg.cloudsandsheeparfree.R;
import com.hg.framework.FrameworkWrapper;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	/** The activity as a test that gives it another authority string; null: the string is missing. */
	public static class OtherAuthority extends Application {
		static String authority;

		@Override
		public Resources getResources() {
			Resources res = super.getResources();
			// The wrapper shares the real assets, metrics and configuration, so only the two
			// lookups below behave differently.
			return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
				@Override
				public int getIdentifier(String name, String type, String pkg) {
					// With the authority set to null, 0 is returned, which Android uses to mean no
					// such resource, so the activity sees no authority string at all.
					return authority == null ? 0 : super.getIdentifier(name, type, pkg);
				}

				@Override
				public String getString(int id) {
					// Only the authority resource is redirected. Every other string still comes
					// from the real resources.
					return id == R.string.contentprovider_authority ? authority : super.getString(id);
				}
			};
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void startsTheGame() {
		Application app = Robolectric.buildActivity(Application.class).setup().get();

		assertSame(app, Application.getInstance());
		// The authority string must be found under the running package name, because the check
		// during activity creation depends on it.
		assertEquals(R.string.contentprovider_authority, app.getResources().getIdentifier("contentprovider_authority", "string", FrameworkWrapper.getPackageName()));
		// The xhdpi qualifier gives the device density 2.0, so the reported screen density must be
		// exactly 2.
		assertEquals(2f, app.getScreenDensity(), 0f);
		assertEquals(AudioManager.STREAM_MUSIC, app.getVolumeControlStream());
		ViewGroup content = app.findViewById(android.R.id.content);
		// The player is the first child of the content view. The activity's own layout is the
		// second child, so it draws on top as a full-width strip pinned to the top and only as
		// tall as its content.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertSame(app.getLayout(), content.getChildAt(1));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) app.getLayout().getLayoutParams();
		assertEquals(Gravity.TOP, params.gravity);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
	}

	@Test
	public void authorityCheck() {
		OtherAuthority.authority = "com.example.fileprovider";
		// Only create is needed, because the mismatch must fail during creation. The value that
		// was found is logged under the cocos2d-x tag before the failure.
		RuntimeException error = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(OtherAuthority.class).create());
		assertTrue(error.getMessage().contains("content provider authority"));
		assertTrue(ShadowLog.getLogsForTag("cocos2d-x").stream().anyMatch(log -> log.msg.equals("Found: com.example.fileprovider")));

		// A missing authority string is not an error: the full setup completes and the layout
		// exists.
		OtherAuthority.authority = null;
		assertNotNull(Robolectric.buildActivity(OtherAuthority.class).setup().get().getLayout());
	}

	@Test
	public void pausesAndResumesThePlayer() {
		Application app = Robolectric.buildActivity(Application.class).setup().get();
		UnityPlayer player = (UnityPlayer) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);

		// With true, the player is paused and its view is hidden. resumePlayer then restarts it
		// and shows the view again.
		app.pausePlayer(true);
		assertTrue(player.paused);
		assertEquals(View.GONE, player.getVisibility());
		app.resumePlayer();
		assertFalse(player.paused);
		assertEquals(View.VISIBLE, player.getVisibility());

		// With false, the player is paused but its view stays visible.
		app.pausePlayer(false);
		assertTrue(player.paused);
		assertEquals(View.VISIBLE, player.getVisibility());
		app.resumePlayer();
		assertFalse(player.paused);
	}

	@Test
	public void factsForTheGame() {
		Application app = Robolectric.buildActivity(Application.class).setup().get();

		assertEquals("1.1.0", Application.getVersion());
		assertEquals("com.hg.cloudsandsheeparfree", FrameworkWrapper.getPackageName());
		assertEquals(35, Application.getOSVersion());
		// hasVibration follows the vibrator service, so turning the shadow's flag off also turns
		// off the static answer.
		assertTrue(Application.hasVibration());
		shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
		assertFalse(Application.hasVibration());
	}

	@Test
	public void languageMapsLegacyCodes() {
		Locale before = Locale.getDefault();
		try {
			// Each row holds a language, a country and the expected result. The legacy codes in,
			// ji and iw must come out as id, yi and he. An empty country still leaves the trailing
			// underscore, as in "de_".
			String[][] cases = { { "in", "ID", "id_ID" }, { "ji", "", "yi_" }, { "iw", "IL", "he_IL" }, { "de", "", "de_" } };
			for (String[] c : cases) {
				Locale.setDefault(new Locale(c[0], c[1]));
				assertEquals(c[2], Application.getLanguage());
			}
		}
		finally {
			// The default locale is shared by the whole process, so it is restored here even when
			// an assertion fails.
			Locale.setDefault(before);
		}
	}
}
