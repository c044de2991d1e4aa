/*
 * Plays the tutorial and levels 1 to 10 to the victory screen with fixed swipe routes, and checks
 * single-level rules and each level's walls. Its surface holder hands Draw a canvas that records
 * where the last circle, the ball, was drawn. The canvas also records whether any rect covered the
 * design point (500,1850). start() builds a fresh level object, clears di9.pza and draws once.
 * go() plays a route from that level's row of FROM, and won() checks the state that a win leaves.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

/** The tutorial and levels 1-10 played to the victory screen, their own rules, and their walls. */
public class Levels1To10Test extends GameTest
{
	/** Where the ball (the one circle a level draws) was last drawn; hid: no rect drawn over the tutorial's portal. */
	private float bx, by;
	/**
	 * Starts true and can only turn false, so it records whether any rect drawn since setup
	 * covered (500,1850).
	 */
	private boolean hid = true;

	/** Where each level's swipes start (tutorial, then 1 to 10): away from the ball's way and the controls. */
	private static final int[][] FROM = { { 220, 440 }, { 220, 1540 }, { 220, 220 }, { 860, 220 }, { 860, 220 },
		{ 220, 1700 }, { 860, 580 }, { 220, 1220 }, { 860, 220 }, { 860, 1000 }, { 500, 660 } };

	@Before
	public void watchBall() throws Exception
	{
		// This holder replaces GameTest's and has no lock, which holds as these tests draw only
		// from the test thread.
		Field holder = jm.class.getDeclaredField("surfaceHolder");
		holder.setAccessible(true);
		holder.set(game, new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas()
			{
				return new Canvas(screen) {
					@Override
					public void drawCircle(float x, float y, float r, Paint p)
					{
						bx = x;
						by = y;
						super.drawCircle(x, y, r, p);
					}

					@Override
					public void drawRect(float l, float t, float r, float b, Paint p)
					{
						hid &= !(l <= 500 && r >= 500 && t <= 1850 && b >= 1850);
						super.drawRect(l, t, r, b, p);
					}
				};
			}
		});
	}

	/** A fresh level n as jm.run() starts it (none of these has setup calls), with gk at n. */
	private void start(int n) throws Exception
	{
		// A negative n selects the tutorial field; the new object is made from the field's
		// declared type.
		Field level = jm.class.getDeclaredField(n < 0 ? "tutorial" : "level" + n);
		level.setAccessible(true);
		level.set(game, level.getType().getDeclaredConstructor().newInstance());
		// di9.pza is static, so each start clears it to keep one test's level-9 state out of the
		// next.
		di9.pza = 0;
		jm.bj = n;
		jm.gk = n;
		jm.f = true;
		// This first draw records the ball's starting place before any swipe.
		draw();
	}

	private void go(int n, String route)
	{
		// Math.max maps the tutorial's -2 to row 0; level n uses row n.
		int[] at = FROM[Math.max(n, 0)];
		play(route, at[0], at[1]);
	}

	private void win(int n, String route) throws Exception
	{
		start(n);
		// Level 10 gets five taps at (565,960) before its route, the taps its own test makes
		// before the ball moves.
		if (n == 10)
			for (int i = 0; i < 5; i++)
				tap(565, 960);
		go(n, route);
		won(n);
	}

	private void won(int n)
	{
		assertEquals("won", 0, jm.bj);
		assertTrue("the goal ended the try as a wall does", jm.f);
		// A tutorial win sets gk to 1, qc always becomes n, and only the levels above 0 store gk.
		assertEquals("gk", n < 0 ? 1 : n + 1, jm.gk);
		assertEquals("qc", n, jm.qc);
		if (n > 0)
			assertEquals(n + 1, jm.fs.getInt("gk", 0));
		frame();
	}

	private void ball(float x, float y)
	{
		assertEquals("ball x", x, bx, 0);
		assertEquals("ball y", y, by, 0);
	}

	@Test
	public void tutorial() throws Exception
	{
		win(-2, "R27 D113 L14 D521");
	}

	@Test
	public void level1() throws Exception
	{
		win(1, "D77 L77 D104 R70 U54 R54 D211");
	}

	@Test
	public void level2() throws Exception
	{
		win(2, "D207 L37 D44 R30 U14 R30 D20 R44 D24 L141");
	}

	@Test
	public void level3() throws Exception
	{
		win(3, "U77 L63 D10 L24 D60 R60 D104 R104 U50 L14 U24 R7 D14 L24");
	}

	@Test
	public void level4() throws Exception
	{
		win(4, "U17 L27 D7 U109");
	}

	@Test
	public void level5() throws Exception
	{
		win(5, "D47 L87 D214 R164 U184 L134 D154 R94 U114 L64 D84 R24 U47");
	}

	@Test
	public void level6() throws Exception
	{
		win(6, "L97 D127 R30 D90 R94 D70 L44 D51");
	}

	@Test
	public void level7() throws Exception
	{
		win(7, "R28 U142 R50 D50 R4 D50 L24 D30 R14 D40 L27 D30 R24 D64 L24 U27 U3 R117 U60 L34 U30 R4 U90 L4 U27 R1");
	}

	@Test
	public void level8() throws Exception
	{
		win(8, "D117 L73 U20 L24 U30 R14 U260 R17 U120 L14 U24 R17 R7 U103 L30 U50 L4 U70 L23 U34 L24 D90 R14 D130 L14 D41");
	}

	@Test
	public void level9() throws Exception
	{
		start(9);
		// One drag from (90,1810) to (90,135) is enough for level 9 to be won on the next frame.
		touch(MotionEvent.ACTION_DOWN, 90, 1810);
		touch(MotionEvent.ACTION_MOVE, 90, 135);
		frame();
		won(9);
	}

	@Test
	public void level10() throws Exception
	{
		win(10, "R58 D42 R100 U27 R7 R18 D48 R14 D120 L14 D75 U32 R90 D24 R65 L22 D120 R14 D1");
	}

	@Test
	public void tutorialPortalIsHiddenAndKeepsTheDirection() throws Exception
	{
		start(-2);
		go(-2, "R27 D113 L14 D206");
		// One frame moves the ball from the portal at (480,1755) to (865,160). The next frame
		// moves it 5 further down, so it keeps going the way it entered.
		ball(480, 1755);
		frame();
		ball(865, 160);
		frame();
		ball(865, 165);
		assertTrue("a rect drawn over the portal", hid);
	}

	@Test
	public void level9GoalIsDraggedFromWhereItWasLeft() throws Exception
	{
		start(9);
		touch(MotionEvent.ACTION_DOWN, 90, 1700);
		touch(MotionEvent.ACTION_MOVE, 90, 25);
		frame();
		// The press at y 1700 is beside the block, so the drag moves nothing and bj stays 9.
		assertEquals("a press beside the block moved it", 9, jm.bj);
		touch(MotionEvent.ACTION_DOWN, 90, 1810);
		touch(MotionEvent.ACTION_UP, 90, 1000);
		frames(20);
		ball(90, 135); // the drag of the block did not steer the ball
		// Dragging from y 1000, where the block was left, up to 200 wins.
		touch(MotionEvent.ACTION_DOWN, 90, 1000);
		touch(MotionEvent.ACTION_MOVE, 90, 200);
		frame();
		won(9);
	}

	@Test
	public void level10PointerTurnsUntilTappedAndTapsStopTheBall() throws Exception
	{
		start(10);
		frames(50);
		swipe('R', 500, 660);
		frame();
		// Before the five taps, the swipe and frame leave the ball at (90,140).
		ball(90, 140);
		for (int i = 0; i < 5; i++)
			tap(565, 960);
		frames(50);
		ball(90, 140);
		swipe('R', 500, 660);
		frame();
		// After the taps, the same swipe moves it 5 down on the next frame.
		ball(90, 145);
	}

	@Test
	public void wallsAndHazardsEndTheTry() throws Exception
	{
		// Each row is a level and a route whose last step's count is the most frames the try may
		// last. Row "1 D80" plays "D1", then 79 more frames, and by then jm.f must be cleared.
		String[] rows = { "-2 R50", "1 D80", "2 L5", "3 D5", "4 D5", "5 L5", "6 D20", "7 D20",
			"8 D117 L73 U20 L24 U30 R14 U80 L1", "9 D20", "10 D20" };
		for (String row : rows)
		{
			int n = Integer.parseInt(row.split(" ")[0]);
			String route = row.substring(row.indexOf(' ') + 1);
			int last = route.lastIndexOf(' ') + 1;
			start(n);
			go(n, route.substring(0, last) + route.charAt(last) + "1");
			frames(Integer.parseInt(route.substring(last + 1)) - 1);
			assertFalse("level " + n + " went on after " + route, jm.f);
			assertEquals(n, jm.bj);
		}
	}
}
