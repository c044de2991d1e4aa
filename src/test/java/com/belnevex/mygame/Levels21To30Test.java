/*
 * Drives levels 21 to 30 through scripted input and checks where each route ends. start resets the
 * shared jm fields and builds the level object with the setup calls that level takes. play,
 * playAt, drag and tilt then feed swipes, touches and accelerometer events between frame() calls,
 * and won asserts the end state. Level 27 is steered by a feedback loop on the ball's velocity.
 * Level 30's random maps are solved by a breadth-first search over 5 px steps, and the route it
 * finds is replayed. Every test calls start first, because the play loops and won read the fields
 * it resets.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Jobs 33-42: levels 21 to 30 played from a fresh level, set up as jm.run() does, to the victory
 * screen, and the rules of their own that the routes rest on. Swipes start at (540, 1500).
 */
public class Levels21To30Test extends GameTest
{
	/**
	 * The single sensor that tilt sends its events from, registered with the shadow manager before
	 * each test.
	 */
	private final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager sensors;

	@Before
	public void giveAccelerometer()
	{
		// Done before each test so a level that asks the sensor manager for an accelerometer finds
		// one; level27ByTilt checks that a listener is registered.
		sensors = shadowOf(MainActivity.sm);
		sensors.addSensor(acc);
	}

	/**
	 * Sets bj and gk to n and f to true, then replaces the level object. Levels 22 and 24 get only
	 * the constructor, while the others also get csh and some get ft.
	 */
	private void start(int n)
	{
		jm.bj = n;
		jm.f = true;
		jm.gk = n;
		switch (n)
		{
			// ditu is static and so outlives one test, so it is set back here for each new level
			// 21 try.
			case 21: game.level21 = new di21(); game.level21.csh(); game.level21.ft(); di21.ditu = 1; break;
			case 22: game.level22 = new di22(); break;
			case 23: game.level23 = new di23(); game.level23.csh(); game.level23.ft(); break;
			case 24: game.level24 = new di24(); break;
			case 25: game.level25 = new di25(); game.level25.csh(); game.level25.ft(); break;
			case 26: game.level26 = new di26(); game.level26.csh(); game.level26.ft(); break;
			case 27: game.level27 = new di27(); game.level27.csh(); break;
			case 28: game.level28 = new di28(); game.level28.csh(); break;
			case 29: game.level29 = new di29(); game.level29.csh(); break;
			case 30: game.level30 = new di30(); game.level30.csh(); break;
		}
	}

	/**
	 * Expects bj back at 0, f still true, and gk and the stored "gk" preference both one past n;
	 * won(21) needs 22 in each.
	 */
	private void won(int n)
	{
		assertEquals("try ended or stopped short", 0, jm.bj);
		assertTrue("the goal ended the try as a wall does", jm.f);
		assertEquals(n + 1, jm.gk);
		assertEquals(n + 1, jm.fs.getInt("gk", 0));
	}

	/** Notation A: "D55 L70": a swipe, then that many frames. */
	private void play(String route)
	{
		play(route, 540, 1500);
	}

	/**
	 * Notation B: "L@0 U@33": a swipe before the frame with that number; "L@167/22/805" swipes L, R,
	 * L, ... every 22 frames from 167 to 805. Stops at the goal or when the try ends.
	 */
	private void playAt(String route, int frames)
	{
		// Maps a frame number to a swipe direction; a later entry for the same frame replaces an
		// earlier one.
		Map<Integer, Character> at = new HashMap<>();
		for (String s : route.trim().split(" "))
		{
			// The appended "/1/0" supplies step 1 and end 0 when none are given: "U@33" splits to
			// [33, 1, 0], and end = max(33, 0) = 33, so only frame 33 is set. For "L@167/22/805"
			// the extra parts fall after index 2 and are ignored.
			String[] p = (s.substring(2) + "/1/0").split("/");
			char d = s.charAt(0);
			// Each step flips the direction, so "L@167/22/805" puts swipes at 167, 189, ..., 805:
			// 30 of them, the last (index 29) an R. A single-frame entry never steps, so a U or D
			// start keeps its letter.
			for (int t = Integer.parseInt(p[0]), end = Math.max(t, Integer.parseInt(p[2])); t <= end; t += Integer.parseInt(p[1]), d = d == 'L' ? 'R' : 'L')
				at.put(t, d);
		}
		// Stops early once bj is 0 or f is false, so frames is only an upper bound. A swipe given
		// for frame t is sent before that frame runs.
		for (int t = 0; t < frames && jm.bj != 0 && jm.f; t++)
		{
			if (at.containsKey(t))
				swipe(at.get(t), 540, 1500);
			frame();
		}
	}

	private void tilt(float right, float down)
	{
		// The x reading is the negated right value, y is down, and z is held at 9.8 throughout.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {-right, down, 9.8f}).build());
	}

	/** A finger put down on the first point, moved over all of them and lifted on the last. */
	private void drag(int... xy)
	{
		// Expects an even number of values. The first point gets both the down event and the first
		// move.
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 0; i < xy.length; i += 2)
			touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	@Test
	public void level21ThroughStagesOneAndThree()
	{
		start(21);
		play("D55 L70 D54 L56 D60 L56 D70 R20 D132 L65 D90 D15 L23 D20 L44 D30 R24 D45 L30 D67 R6 U34 D177 R23 U20 R41 D55 L30 D11 L23 R12 U8 L79 R1 L1 U39 R3 D37 L3 U37 D59 L1 D67 D3 L7 D60 R4 D27 R7 D63 L4 D21");
		won(21);
	}

	@Test
	public void level21RestartsStandingOnScreenOne()
	{
		start(21);
		play("R10 D50 R891 D136");
		won(21);
		start(21);
		// The same opening with a shorter R leg must leave the level unfinished, with bj still 21.
		play("R10 D50 R134 D250");
		assertEquals("stage 2's block is the goal only four screens on", 21, jm.bj);
		start(21);
		// A down swipe at frame 0 must end the try within 100 frames.
		playAt("D@0", 100);
		assertFalse(jm.f);
		start(21);
		// start sets f back to true after a failed try, and 80 frames without input must not end
		// the new try.
		frames(80);
		assertTrue("the new try rolls without a swipe", jm.f);
	}

	@Test
	public void level22()
	{
		start(22);
		drag(450, 70, 550, 70, 650, 70, 750, 70, 850, 70, 950, 70);
		play("R13 D63 R34 D30 L54 D44 R114 U60 L24 U50 R40 U34 R34 D131");
		won(22);
	}

	@Test
	public void level22EndsOnceAPanelTouchIsLeftIdle()
	{
		start(22);
		// 80 untouched frames leave f true, but a single tap followed by 70 idle frames ends the
		// try.
		frames(80);
		assertTrue("ended with no touch at all", jm.f);
		tap(540, 500);
		frames(70);
		assertFalse(jm.f);
	}

	@Test
	public void level22PatternCountsAsItStands()
	{
		start(22);
		// wrong starts as the first 84 values of the pattern (42 points), and the loop below
		// overwrites the second half of it.
		int[] right = game.level22.pattern, wrong = Arrays.copyOf(right, 84);
		Set<Integer> used = new HashSet<>();
		for (int i = 0; i < 84; i += 2)
			used.add(right[i] * 1000 + right[i + 1]);
		// d walks an 8-column grid with x = 190 + d % 8 * 100 and y = 200 + d / 8 * 100, so d = 9
		// gives (290, 300). Points already in the pattern are skipped, keyed as x * 1000 + y, so
		// wrong keeps 21 of the pattern's points followed by 21 grid points outside it.
		for (int d = 0, k = 42; k < 84; d++)
			if (!used.contains((190 + d % 8 * 100) * 1000 + 200 + d / 8 * 100))
			{
				wrong[k++] = 190 + d % 8 * 100;
				wrong[k++] = 200 + d / 8 * 100;
			}
		drag(wrong);
		frame();
		swipe('R', 540, 1500);
		frame();
		assertFalse("half the pattern opened the door at the next release", game.level22.unlocked);
		start(22);
		drag(right);
		frame();
		assertTrue(game.level22.unlocked);
	}

	@Test
	public void level23()
	{
		start(23);
		play("R83 D23 R50 D200 L12 R10 D101 R23");
		won(23);
	}

	@Test
	public void level24()
	{
		start(24);
		playAt("L@0 U@33 L@50 D@74 R@144 D@198 L@222 U@316 R@448 L@463 U@516 L@609 U@623 R@663 U@713 R@737", 1000);
		won(24);
	}

	@Test
	public void level25()
	{
		start(25);
		playAt("D@13 L@55 U@87 R@174 L@254 R@279 D@304 R@321 U@345 R@442 U@489 L@536 R@573 D@740", 1000);
		won(25);
	}

	@Test
	public void level25BurstsWithASoundAtTheBall()
	{
		start(25);
		// The fang sound must not play in the first 130 frames but must have played after the
		// 131st.
		frames(130);
		assertFalse(shadowOf(jm.sp).wasResourcePlayed(R.raw.fang));
		frame();
		assertTrue(shadowOf(jm.sp).wasResourcePlayed(R.raw.fang));
		// t keeps counting from 131. The try must end before frame 600, and only after frame 349.
		int t = 131;
		for (; jm.f && t < 600; t++)
			frame();
		assertFalse("the bars missed the ball that stayed where they started for", jm.f);
		assertTrue("hit at " + t, t > 149 + 200);
	}

	@Test
	public void level26()
	{
		start(26);
		playAt("R@0 D@82 L@120 D@144 R@168 D@192 L@232 L@289 U@302 L@329 D@353 L@397 U@447 R@471", 1000);
		won(26);
	}

	/** Speed towards a point e away: at most 3 a frame, slow enough to stop there. */
	private static float toward(float e)
	{
		// The speed is the smallest of 3, |e| / 5 and sqrt(0.3 |e|). For e = 100 that is 3, for e
		// = 10 it is sqrt(3) ≈ 1.73, and for e = 1 it is 0.2.
		return Math.signum(e) * Math.min(3, Math.min(Math.abs(e) / 5, (float) Math.sqrt(0.3 * Math.abs(e))));
	}

	@Test
	public void level27ByTilt()
	{
		start(27);
		assertTrue(sensors.hasListener(di27.myAccelerometerListener));
		tap(540, 1500);
		// Waypoints as x, y pairs, visited in order.
		int[] way = {565, 1175, 380, 1175, 380, 1210, 90, 1210, 90, 460, 240, 460, 240, 235, 415, 235, 415, 510, 590, 510, 590, 685, 300, 685, 990, 60, 990, 470};
		di27 l = game.level27;
		float px = l.x, py = l.y;
		for (int w = 0, t = 0; jm.bj != 0 && t < 3000; t++)
		{
			// Moves to the next waypoint when the ball jumped more than 50 px in one frame, or
			// when it is within 3 px of the waypoint and nearly still. w never passes the last
			// pair.
			if (Math.abs(l.x - px) + Math.abs(l.y - py) > 50 || Math.abs(way[w] - l.x) + Math.abs(way[w + 1] - l.y) < 3 && Math.abs(l.velX) + Math.abs(l.velY) < 0.3)
				w = Math.min(w + 2, way.length - 2);
			px = l.x;
			py = l.y;
			// Each axis tilts by 50 times the gap between the wanted speed and the current
			// velocity, clamped to ±9.8.
			tilt(Math.max(-9.8f, Math.min(9.8f, 50 * (toward(way[w] - l.x) - l.velX))), Math.max(-9.8f, Math.min(9.8f, 50 * (toward(way[w + 1] - l.y) - l.velY))));
			assertTrue("try ended on the way to point " + w / 2, jm.f);
			frame();
		}
		won(27);
		assertFalse(sensors.hasListener(di27.myAccelerometerListener));
	}

	@Test
	public void level27SwitchesToSwipes()
	{
		start(27);
		// After this tap a full right tilt is sent, and the swipe route must still win.
		tap(1000, 60);
		tilt(9.8f, 0);
		playAt("D@0 L@33 D@70 L@74 U@124 R@258 U@288 R@338 D@368 R@412 D@436 L@466 R@503 D@680", 1000);
		won(27);
	}

	@Test
	public void level28()
	{
		start(28);
		playAt("R@90 L@167/22/805 L@891 R@909/18/1161 U@1170 R@1212 D@1290 L@1464 U@1506 L@1558 D@1610 R@1852 D@1872 R@1912 L@1959/40/2879 L@2987 R@3015/28/3575 D@3653", 4000);
		won(28);
	}

	@Test
	public void level29()
	{
		start(29);
		playAt("L@0 R@100 U@141 L@181 R@208 U@232 L@272 U@960 L@989", 1500);
		won(29);
	}

	@Test
	public void ringsTurnTheirGaps()
	{
		// Each case gives a level, a swipe, the frame it is sent on, and whether the try should
		// survive. "28R0-" sends R at frame 0, plays 40 frames and expects f false.
		for (String c : "28R0- 28R90+ 29L0+ 29L30-".split(" "))
		{
			start(Integer.parseInt(c.substring(0, 2)));
			playAt(c.charAt(2) + "@" + c.substring(3, c.length() - 1), Integer.parseInt(c.substring(3, c.length() - 1)) + 40);
			assertEquals(c, c.endsWith("+"), jm.f);
		}
	}

	private static boolean on(di30 m, int i, int x, int y, int r)
	{
		// Wall cells are 50 px, and the box is grown by r on every side; a wall at x 2 with width
		// 1 covers x 100..150, or 70..180 with r = 30.
		return x + r >= m.wallX[i] * 50 && x - r <= (m.wallX[i] + m.wallWidth[i]) * 50
			&& y + r >= m.wallY[i] * 50 && y - r <= (m.wallY[i] + m.wallHeight[i]) * 50;
	}

	private int[] ball(di30 m) throws Exception
	{
		// x and y are read through reflection.
		Field x = di30.class.getDeclaredField("x"), y = di30.class.getDeclaredField("y");
		x.setAccessible(true);
		y.setAccessible(true);
		return new int[] {x.getInt(m), y.getInt(m)};
	}

	/**
	 * Searches level 30's map frame by frame (5 px, clamp, pads, then the boxes of blocks 0-30) for
	 * the shortest swipes to the goal (passing by goal points that also meet a wall), else (or if
	 * toGoal is false) into a wall. Gives "+ route #frames" for the goal, "- route #frames" for a
	 * wall, null for neither.
	 */
	private String search(di30 m, boolean toGoal) throws Exception
	{
		int[] b = ball(m);
		Map<Integer, Integer> from = new HashMap<>();
		ArrayDeque<Integer> todo = new ArrayDeque<>();
		// A state packs x above bit 12 and y into the low 12 bits, which holds because y is
		// clamped to 1880 below 4096. from stores the parent state shifted left by 2 plus the
		// direction, and -1 for the start.
		from.put(b[0] << 12 | b[1], -1);
		todo.add(b[0] << 12 | b[1]);
		int death = -1, goal = -1;
		// Stops at the first goal. When toGoal is false, it stops at the first wall instead.
		while (!todo.isEmpty() && goal < 0 && (toGoal || death < 0))
		{
			int k = todo.poll();
			for (int d = 0; d < 4; d++)
			{
				// d is 0 R, 1 D, 2 L, 3 U, the order of "RDLU" below. x is clamped to 45..1035 and
				// y to 40..1880.
				int x = Math.max(45, Math.min(1035, (k >> 12) + (d == 0 ? 5 : d == 2 ? -5 : 0)));
				int y = Math.max(40, Math.min(1880, (k & 4095) + (d == 1 ? 5 : d == 3 ? -5 : 0)));
				// Blocks 31 to 34 act as pads: landing on one moves the point to exitX/exitY of
				// that pad.
				for (int i = 0; i < 4; i++)
					if (on(m, 31 + i, x, y, 0))
					{
						x = m.exitX[i];
						y = m.exitY[i];
					}
				// After the loops, hit is 1 plus the highest block among 0..30 touched at radius
				// 30, or 0 when none is touched; walls does the same over 0..29.
				int n = x << 12 | y, hit = 31, walls = 30;
				while (hit > 0 && !on(m, hit - 1, x, y, 30))
					hit--;
				while (walls > 0 && !on(m, walls - 1, x, y, 30))
					walls--;
				// Checked after any pad jump, so the exit point is what gets recorded.
				if (from.containsKey(n))
					continue;
				from.put(n, k << 2 | d);
				// A goal needs block 30 alone. Touching block 30 together with a wall, or block 30
				// when toGoal is false, neither ends the search nor expands the point.
				if (hit == 31 && walls == 0 && toGoal)
					goal = n;
				else if (hit > 0 && hit < 31 && death < 0)
					death = n;
				else if (hit == 0)
					todo.add(n);
			}
		}
		if (goal < 0 && death < 0)
			return null;
		LinkedList<Integer> dirs = new LinkedList<>();
		// Follows parents back to the start marker, putting each direction at the front.
		for (int n = goal >= 0 ? goal : death; from.get(n) >= 0; n = from.get(n) >> 2)
			dirs.addFirst(from.get(n) & 3);
		StringBuilder route = new StringBuilder(goal >= 0 ? "+" : "-");
		// Each step is one frame, and a swipe is written only where the direction changes: R, R, D
		// gives "+ R@0 D@2 #3".
		for (int t = 0; t < dirs.size(); t++)
			if (t == 0 || !dirs.get(t).equals(dirs.get(t - 1)))
				route.append(" ").append("RDLU".charAt(dirs.get(t))).append("@").append(t);
		return route.append(" #").append(dirs.size()).toString();
	}

	private void playSearched(String route)
	{
		// Drops the sign and the "#n" part, then plays n frames; playAt trims the leftover spaces.
		playAt(route.substring(1, route.indexOf('#')), Integer.parseInt(route.substring(route.indexOf('#') + 1)));
	}

	@Test
	public void level30() throws Exception
	{
		// Keeps trying fresh maps until one is won, failing after 60.
		for (int tries = 0; jm.bj != 0; tries++)
		{
			assertTrue("no map won in 60", tries < 60);
			start(30);
			String route = search(game.level30, true);
			playSearched(route);
			// A "+" route must win. A "-" route must end the try while bj stays 30.
			assertTrue(route, route.startsWith("+") ? jm.bj == 0 : !jm.f && jm.bj == 30);
		}
		won(30);
	}

	@Test
	public void level30BuildsANewMapWithAClearStart() throws Exception
	{
		String last = "";
		for (int i = 0; i < 20; i++)
		{
			start(30);
			di30 m = game.level30;
			// The four wall arrays act as the map's signature, and each start must give a
			// different one from the previous start.
			String map = Arrays.toString(m.wallX) + Arrays.toString(m.wallY) + Arrays.toString(m.wallWidth) + Arrays.toString(m.wallHeight);
			assertNotEquals(last, map);
			last = map;
			int[] b = ball(m);
			// The ball must start more than 30 px clear of every wall 0 to 29.
			for (int w = 0; w < 30; w++)
				assertFalse(on(m, w, b[0], b[1], 30));
		}
	}

	@Test
	public void hitsEndTheTry() throws Exception
	{
		// Each case is a level plus a swipe letter. Level 30 instead takes a searched route into a
		// wall, built from fresh maps until one has such a route.
		for (String c : "21R 22L 23D 24D 25L 26D 27D 28R 29D 30".split(" "))
		{
			int n = Integer.parseInt(c.substring(0, 2));
			start(n);
			if (n == 27)
				tap(1000, 60);
			// "-R@0 #600" loses its leading sign in playSearched, which then plays R at frame 0
			// for up to 600 frames.
			String route = n < 30 ? "-" + c.charAt(2) + "@0 #600" : null;
			while (route == null && (route = search(game.level30, false)) == null)
				start(30);
			playSearched(route);
			assertFalse(c, jm.f);
			assertEquals(c, n, jm.bj);
		}
	}
}
