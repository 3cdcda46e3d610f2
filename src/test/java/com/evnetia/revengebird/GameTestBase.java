package com.evnetia.revengebird;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.evnetia.star.SDKAgent;
import com.my.ui.core.tool.Settings;
import com.synovik.game.reward.RewardConfig;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Starts ZFQAppActivityBlast as the program does (a fresh process: the game's singletons are cleared),
 * puts the GPU stand-in in, and drives frames and touches on a 480x800 surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<ZFQAppActivityBlast> controller;
	protected ZFQAppActivityBlast activity;
	protected AndroidGraphics graphics;
	protected BirdZumaGame game;
	protected final GL20 gl = GLStandIn.gl20();
	protected final javax.microedition.khronos.opengles.GL10 gl10 = GLStandIn.gl10();

	@Before
	public void startActivity() throws Exception {
		clearStatic(Settings.class, "instance");
		clearStatic(RewardConfig.class, "instance");
		SDKAgent.asked.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		beforeStart();
		controller = Robolectric.buildActivity(ZFQAppActivityBlast.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(gl);
		graphics.onSurfaceChanged(gl10, 480, 800);
		game = (BirdZumaGame) Gdx.app.getApplicationListener();
	}

	/** Runs before the activity starts: a test may seed the saved settings here. */
	protected void beforeStart() {
	}

	@After
	public void stopActivity() {
		Gdx.app = null;
	}

	protected static void clearStatic(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}

	protected Screen screen() {
		return game.getScreen();
	}

	/**
	 * Draws one frame: queued input, then one render(); then runs the main looper's posted work. Under
	 * Robolectric the backend's clock is the looper's, which stands still unless moved: each frame moves it
	 * 20 ms first, so render() gets a real delta.
	 */
	protected void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws frames until the condition holds, failing after the given number of frames. */
	protected void frameUntil(String what, int maxFrames, BooleanSupplier condition) {
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
			frame();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached: " + what);
		}
	}

	/** Draws frames for that much game time. */
	protected void frames(float seconds) {
		for (int i = 0; i < seconds / 0.02f; i++) {
			frame();
		}
	}

	/** Loading screen, then the title screen, with its opening fade finished. */
	protected void toTitle() {
		frameUntil("title screen", 1000, () -> screen() instanceof com.synovik.game.zuma.main.screen2.BeginScreen);
		frames(1.2f);
	}

	/**
	 * Title, then level `level` of stage `stage` loaded as a level-list row loads it (LevelScreen sets
	 * ZFQLevel.CURRENT_MODE first); returns once the game screen shows.
	 */
	protected com.synovik.game.zuma.main.screen2.ZFQGameScreen toLevel(int stage, int level) {
		toTitle();
		com.synovik.game.zuma.lib.level.ZFQLevel.CURRENT_MODE = stage;
		game.reloadStage("stage" + stage, level, 30);
		frameUntil("game screen", 1000, () -> screen() instanceof com.synovik.game.zuma.main.screen2.ZFQGameScreen);
		return (com.synovik.game.zuma.main.screen2.ZFQGameScreen) screen();
	}

	/** A tap at (x, y) in the 480x800 design space (y up). */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
		frame();
	}

	/** A tap on the middle of a scene2d actor (the stages are 480x800, as the surface). */
	protected void tapActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		com.badlogic.gdx.math.Vector2 p = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** Whether the game's SoundPool is playing music id (0 in a level, 1 in the menus). */
	protected static boolean musicPlaying(int id) {
		try {
			Field f = com.my.ui.core.tool.SoundPool.class.getDeclaredField("musics");
			f.setAccessible(true);
			return ((com.badlogic.gdx.utils.IntMap<com.badlogic.gdx.audio.Music>) f.get(BirdZumaGame.SOUND_POOL)).get(id)
					.isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Reads a field of the program's objects, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// in a superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
