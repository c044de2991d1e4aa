/*
 * Runs the real game thread that jm.surfaceCreated starts and checks it from the test thread. It
 * must build levels, move and kill the ball, survive pause and surface recreation without a second
 * thread, and start anew for each new activity. Game threads are found by a jm.run frame on their
 * stacks. waitFor polls the shared static and level state. After each test, stopGameThread swaps
 * in a holder whose lockCanvas throws an Error, sets jm.render and joins the threads. It then
 * fails if Draw logged a fault under its error tag.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;

/** Jobs 4 and 5 of shared/JOBS.md on the real game thread that surfaceCreated starts. */
public class GameLoopTest extends GameTest
{
	private List<Thread> gameThreads()
	{
		// A thread counts as a game thread while jm.run is on its stack, whichever jm instance it
		// runs for.
		return Thread.getAllStackTraces().entrySet().stream()
			.filter(e -> Arrays.stream(e.getValue()).anyMatch(s -> s.getClassName().equals(jm.class.getName()) && s.getMethodName().equals("run")))
			.map(e -> e.getKey()).collect(Collectors.toList());
	}

	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException
	{
		// 3000 polls of 10 ms give a limit of about 30 seconds. The condition is checked before
		// the first sleep, so a state already reached returns at once.
		for (int i = 0; !done.getAsBoolean(); i++)
		{
			assertTrue("timed out: " + what, i < 3000);
			Thread.sleep(10);
		}
	}

	private static float ballY(di1 level)
	{
		try
		{
			// getDeclaredField with setAccessible reads y whatever its access.
			Field y = di1.class.getDeclaredField("y");
			y.setAccessible(true);
			return y.getFloat(level);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Ends the game thread: its next Draw gets an Error from the surface, which Draw does not catch. */
	@After
	public void stopGameThread() throws Exception
	{
		List<Thread> threads = gameThreads();
		for (Thread t : threads)
			t.setUncaughtExceptionHandler((th, e) -> {});
		Field holder = jm.class.getDeclaredField("surfaceHolder");
		holder.setAccessible(true);
		// The throwing holder is set before jm.render, so the next Draw the thread makes meets it.
		holder.set(game, new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas()
			{
				throw new Error("stop");
			}
		});
		jm.render = true;
		for (Thread t : threads)
		{
			t.join(30000);
			assertFalse("game thread still runs", t.isAlive());
		}
		assertTrue(ShadowLog.getLogsForTag("错误").toString(), ShadowLog.getLogsForTag("错误").isEmpty());
	}

	@Test
	public void gameThreadRunsLevels() throws Exception
	{
		// wz 2 selects md1, which must be playing and md not, once the thread has started.
		jm.wz = 2;
		game.surfaceCreated(game.getHolder());
		waitFor("game thread", () -> gameThreads().size() == 1);
		assertTrue(jm.md1.isPlaying());
		assertFalse(jm.md.isPlaying());
		di1 old = game.level1;
		tap(400, 450);
		// Waiting for both a new level object and jm.f shows that the game thread itself rebuilt
		// level 1 after the tap.
		waitFor("level 1 built", () -> game.level1 != old && jm.f);
		di1 level = game.level1;
		// The ball must first move past y 100, then the thread builds a new level1 with the ball
		// back at y 40, and bj stays at 1.
		swipe('D', 540, 1500);
		waitFor("ball moved", () -> ballY(level) > 100);
		waitFor("death", () -> game.level1 != level && jm.f);
		assertEquals(1, jm.bj);
		assertEquals(40f, ballY(game.level1), 0);
		// Pausing, then destroying and recreating the surface, must still leave exactly one game
		// thread.
		new Instrumentation().callActivityOnPause(activity);
		Thread.sleep(100);
		game.surfaceDestroyed(game.getHolder());
		game.surfaceCreated(game.getHolder());
		Thread.sleep(200);
		assertEquals(1, gameThreads().size());
	}

	@Test
	public void aNewActivityRunsItsOwnGameThread() throws Exception
	{
		game.surfaceCreated(game.getHolder());
		waitFor("game thread", () -> gameThreads().size() == 1);
		// Removing the decor view detaches jm, and its thread must end before the new activity's
		// view starts one.
		activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
		waitFor("the old view's thread ended", () -> gameThreads().isEmpty());
		game = (jm) ((ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
		game.surfaceCreated(game.getHolder());
		waitFor("the new view's thread", () -> gameThreads().size() == 1);
		di1 old = game.level1;
		tap(400, 450);
		waitFor("level 1 built by the new view's thread", () -> game.level1 != old && jm.f);
	}

	@Test
	public void pauseAndResume() throws Exception
	{
		ShadowSensorManager sensors = shadowOf(MainActivity.sm);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accel);
		game.surfaceCreated(game.getHolder());
		jm.gk = 27;
		di27 old = game.level27;
		tap(550, 1700);
		waitFor("level 27 set up", () -> game.level27 != old && jm.f && sensors.hasListener(di27.myAccelerometerListener));
		tap(540, 1500);
		// An event with x -3 tilts the ball to the right, past x 570.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {-3, 0, 0}).build());
		di27 level = game.level27;
		waitFor("ball tilted", () -> level.x > 570);
		new Instrumentation().callActivityOnPause(activity);
		assertFalse(sensors.hasListener(di27.myAccelerometerListener));
		Thread.sleep(100);
		// Sampled 100 ms after the pause, then compared 400 ms later: a paused game must not move
		// the ball.
		float x = level.x;
		Thread.sleep(400);
		assertEquals(x, level.x, 0);
		new Instrumentation().callActivityOnResume(activity);
		// Resume registers the listener again. Event x is stored negated and y as is: {3, 2, 0}
		// gives tiltX -3 and tiltY 2.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {3, 2, 0}).build());
		assertEquals(-3, di27.tiltX, 0);
		assertEquals(2, di27.tiltY, 0);
		waitFor("ball moves on", () -> level.x != x);
		assertTrue(jm.md.isPlaying());
		game.surfaceDestroyed(game.getHolder());
		assertFalse(jm.md.isPlaying());
	}
}
