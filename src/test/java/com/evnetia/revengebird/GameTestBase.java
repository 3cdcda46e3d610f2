package com.evnetia.revengebird;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts ZFQAppActivityBlast as the program does, puts the GPU stand-in in, and drives frames and touches
 * on a 480x800 surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<ZFQAppActivityBlast> controller;
	protected ZFQAppActivityBlast activity;
	protected AndroidGraphics graphics;
	protected final GL20 gl = GLStandIn.gl20();
	protected final javax.microedition.khronos.opengles.GL10 gl10 = GLStandIn.gl10();

	@Before
	public void startActivity() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(ZFQAppActivityBlast.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(gl);
		graphics.onSurfaceChanged(gl10, 480, 800);
	}

	@After
	public void stopActivity() {
		Gdx.app = null;
	}

	/** Draws one frame: queued input, then one render(). */
	protected void frame() {
		graphics.onDrawFrame(gl10);
	}

	/** Draws frames until the condition holds, failing after the given number of frames. */
	protected void frameUntil(String what, int maxFrames, BooleanSupplier condition) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			frame();
			sleep(20);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached: " + what);
		}
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
			sleep(20);
		}
	}

	/** A tap at (x, y) in the 480x800 design space (y up), then frames to deliver it. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	protected void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
