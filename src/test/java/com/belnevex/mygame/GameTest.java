package com.belnevex.mygame;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the game as a player does: MainActivity under Robolectric on a 1080x1920 screen, with jm
 * as its view. Touches go through jm.onTouchEvent in screen pixels; a frame is what jm.run() makes
 * of one tick (Poi, Poi1, Draw). Robolectric's surface gives no canvas, so jm's own Draw is handed
 * one over a Bitmap, held by one thread at a time as a real surface is; a drawing fault, which Draw only logs under "错误", fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected MainActivity activity;
	protected jm game;
	protected final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

	@Before
	public void startGame() throws Exception
	{
		// Host setup: Robolectric's MediaPlayer plays only media it has been told about.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These are static and outlive a test, so each test resets them before the activity
		// starts.
		jm.bj = -1;
		jm.f = true;
		jm.qc = 1;
		jm.creat = false;
		jm.render = false;
		jm.bk = false;
		ks.tc = false;
		ks.sz = false;
		activity = Robolectric.setupActivity(MainActivity.class);
		game = (jm) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// surfaceHolder is private; the replacement hands Draw a canvas over screen.
		Field holder = jm.class.getDeclaredField("surfaceHolder");
		holder.setAccessible(true);
		holder.set(game, new ShadowSurfaceView.FakeSurfaceHolder() {
			// A surface is held by one thread at a time, from lockCanvas to unlockCanvasAndPost.
			private final ReentrantLock surface = new ReentrantLock();

			@Override
			public Canvas lockCanvas()
			{
				surface.lock();
				return new Canvas(screen);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas)
			{
				// Must follow every lockCanvas, or the next lockCanvas from another thread blocks.
				surface.unlock();
			}
		});
	}

	/** Draws the current screen with jm.Draw and fails on a fault that it logged. */
	protected void draw()
	{
		game.Draw();
		assertTrue("drawing screen " + jm.bj + " failed: " + ShadowLog.getLogsForTag("错误"),
			ShadowLog.getLogsForTag("错误").isEmpty());
	}

	/** One tick of the game thread: Poi, Poi1 and Draw. */
	protected void frame()
	{
		game.Poi();
		game.Poi1();
		draw();
	}

	protected void frames(int n)
	{
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Sends one touch event at (x, y) in the 1080x1920 design space, scaled to screen pixels. */
	protected void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Design coordinates are scaled to the real screen, e.g. x 540 on a 720-wide screen
		// becomes 360.
		MotionEvent e = MotionEvent.obtain(now, now, action,
			x * MainActivity.fblx / 1080f, y * MainActivity.fbly / 1920f, 0);
		game.onTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A swipe of 200 px from (x, y) towards R, D, L or U. */
	protected void swipe(char dir, float x, float y)
	{
		float dx = dir == 'R' ? 200 : dir == 'L' ? -200 : 0;
		float dy = dir == 'D' ? 200 : dir == 'U' ? -200 : 0;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/**
	 * Plays a route such as "R27 D113": each step a swipe from (x, y), then that many frames. It
	 * stops early when the goal is reached (jm.bj = 0), and fails when a try ends (jm.f cleared)
	 * before it.
	 */
	protected void play(String route, float x, float y)
	{
		for (String step : route.trim().split("\\s+"))
		{
			swipe(step.charAt(0), x, y);
			// Frames stop at the goal; the return then skips the remaining steps.
			for (int i = Integer.parseInt(step.substring(1)); i > 0 && jm.bj != 0; i--)
			{
				assertTrue("try ended at " + step, jm.f);
				frame();
			}
			if (jm.bj == 0)
				return;
		}
	}
}
