package com.belnevex.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Levels 11 to 20 played from their start, after jm.run()'s setup for them, through swipes and
 * frames, to the victory screen; then the rules of their own that those plays rest on.
 */
public class Levels11To20Test extends GameTest
{
	/** Routes in the "R27 D113" notation of shared/routes.md, by level - 11; 13 and 18 are random. */
	static final String[] ROUTES = {
		"R42 D38 L44 D24 R94 U17 R3 D37 R30 U64 R14 U30 L14 U40 R50 D54 R10 D2 R51 U26 L44 U30 R80 D34 R80 U24 R7 D3 L214 D24"
			+ " R14 D40 L50 U34 L20 U30 L24 D10 L20 D24 R14 D30 L60 U54 L24 D41",
		"D28 L12 D4 L30 U42 R3 D37 R30 U34 R24 D27 R3 D77 R24 U40 D27 R34 D40 L7 R27 D33 L24 D24 R4 D46 L4 D24 R7 D13 R27"
			+ " U57 L24 D17 R3 D37 R30 U34 R14 U57",
		null,
		"L8 U12 L24 D44 L36 U74 L24 D104 R84 D36 L34 D30 L40 D24 R200 U77 R37 D8 L22 D24 R70 U24 R50 D44 R30 U44 R4 U27",
		"L118 D37 R87 D20 R50 D25 R50 D82 R33 U20 R14 U105 L144 U263 R53 L33 R33 D60 R40 U54 R30 D54 R30 U54 R24 D41",
		"L158 R21 D127 L144 R21 D130 L98 R27 D54 R30 U230 L15 U30 R12 U40 L30 U70 R35 U18 R38 D116 R95 R16 D44 R30 U95"
			+ " R25 D131 L15 D29 R7 R18 D12 R100 U15 R51",
		"D18 L18 D58 L50 U74 L37 U90 R60 U27 D3 R114 D41",
		null,
		"R18 L10 R4 U38 L24 U30 R54 U24 L84 D99 U85 R62 D93 R13 L13 U7 D47 R15 D41",
		"R182 D99 R39 D41 R184 D53 R4 D24 L80 U7 L50 D24 L57 U4"};

	@Before
	public void clearSavePoints()
	{
		// The save points are static, so without this a level would start at an earlier test's
		// save point.
		di11.xm = di11.ym = 0;
		di16.xn = di16.yn = 0;
	}

	/** A fresh level n as jm.run() enters it: a new level object and the setup calls it makes. */
	private Object start(int n) throws Exception
	{
		jm.bj = n;
		jm.f = true;
		jm.gk = n;
		Object lv = Class.forName("com.belnevex.mygame.di" + n).getDeclaredConstructor().newInstance();
		jm.class.getDeclaredField("level" + n).set(game, lv);
		// Setup calls by level: 11 cz, 16 csh ft cz, 15 and 17 to 20 csh ft, 12 to 14 none.
		for (String m : (n == 11 ? "cz" : n == 16 ? "csh ft cz" : n > 14 ? "csh ft" : "").split(" "))
			if (!m.isEmpty())
				lv.getClass().getMethod(m).invoke(lv);
		return lv;
	}

	/** Plays ticks from..to-1 of a route, failing when the try ends before the goal. */
	private void go(String route, int from, int to)
	{
		int t = 0;
		for (String s : route.split(" "))
		{
			int n = Integer.parseInt(s.substring(1));
			// A step's swipe is sent only if some of its ticks fall in from..to. For "R27 D113"
			// from 27, R is skipped and D is swiped and played for ticks 27 to 139.
			if (t + n > from && t < to && jm.bj != 0)
				swipe(s.charAt(0), 540, 960);
			for (int i = Math.max(t, from); i < Math.min(t + n, to) && jm.bj != 0; i++)
			{
				assertTrue("try ended at " + s, jm.f);
				frame();
			}
			t += n;
		}
	}

	private void won(int n)
	{
		assertTrue(jm.f);
		assertEquals(0, jm.bj);
		assertEquals(n + 1, jm.gk);
		assertEquals(n + 1, jm.fs.getInt("gk", 0));
		frame();
	}

	private void win(int n) throws Exception
	{
		start(n);
		// 1 << 20 is only a bound above any route's length.
		go(ROUTES[n - 11], 0, 1 << 20);
		won(n);
	}

	/** "n flags route": the route from a fresh level n ends the try with a hit in the array flags. */
	private void dies(String row) throws Exception
	{
		// A limit of 3 keeps the route's steps together; a W step waits without a swipe.
		String[] p = row.split(" ", 3);
		Object lv = start(Integer.parseInt(p[0]));
		for (String s : p[2].split(" "))
		{
			if (s.charAt(0) != 'W')
				swipe(s.charAt(0), 540, 960);
			for (int i = Integer.parseInt(s.substring(1)); i > 0 && jm.f; i--)
				frame();
		}
		assertFalse(row, jm.f);
		assertTrue(row, Arrays.toString((boolean[]) field(lv, p[1])).contains("true"));
	}

	private static Object field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static int get(Object o, String name) throws Exception
	{
		return (Integer) field(o, name);
	}

	/** What the level's own dra draws: " C<x>,<y>" circles, " R<l>,<t>,<r>,<b>" rects and texts. */
	private String shown(Object lv) throws Exception
	{
		StringBuilder b = new StringBuilder(" ");
		// Records the calls without drawing; coordinates are cut to ints.
		Canvas c = new Canvas(screen) {
			@Override
			public void drawRect(float l, float t, float r, float bm, Paint p)
			{
				b.append("R" + (int) l + "," + (int) t + "," + (int) r + "," + (int) bm + " ");
			}

			@Override
			public void drawCircle(float x, float y, float r, Paint p)
			{
				b.append("C" + (int) x + "," + (int) y + " ");
			}

			@Override
			public void drawText(String s, float x, float y, Paint p)
			{
				b.append(s + " ");
			}
		};
		for (Method m : lv.getClass().getMethods())
			if (m.getName().equals("dra"))
			{
				Object[] a = new Object[m.getParameterCount()];
				// A dra taking more than a canvas gets a Paint for each other argument.
				Arrays.fill(a, new Paint());
				a[0] = c;
				m.invoke(lv, a);
			}
		return b.toString();
	}

	@Test
	public void level11() throws Exception
	{
		win(11);
	}

	@Test
	public void level12() throws Exception
	{
		win(12);
	}

	/**
	 * Rides the gap between the two falling walls in the clear column x=90; when they jump back to
	 * the top, goes up to the goal's row and chases the sliding goal.
	 */
	@Test
	public void level13() throws Exception
	{
		Object lv = start(13);
		char dir = ' ';
		int last = 0;
		boolean reset = false;
		while (jm.bj != 0)
		{
			assertTrue(jm.f);
			int y = get(lv, "ballY"), my = get(lv, "movingY");
			// Once movingY drops, the walls have jumped back, and reset stays set.
			reset |= my < last;
			last = my;
			char want = !reset ? (y < 185 + my ? 'D' : y > 225 + my ? 'U' : dir)
				: y > 1000 ? 'U' : 565 + get(lv, "movingX") > get(lv, "ballX") ? 'R' : 'L';
			if (want != dir)
				swipe(dir = want, 540, 960);
			frame();
		}
		won(13);
	}

	@Test
	public void level14() throws Exception
	{
		win(14);
	}

	@Test
	public void level15() throws Exception
	{
		win(15);
	}

	@Test
	public void level16() throws Exception
	{
		win(16);
	}

	@Test
	public void level17() throws Exception
	{
		win(17);
	}

	/** Level 18's way: a leg runs in its direction until the ball's x or y reaches the value. */
	static final String[] LEGS = ("Lx45 Uy1635 Rx1035 Uy1435 Lx45 Uy1260 Rx1035 Uy1110 Lx45 Uy485 Rx1035 Uy285 Ly810"
		+ " Ry960 Ry0").split(" ");
	/** Level 18 as the player sees it: its walls (l, t, r, b) and pads (l, t, r, b, to x, to y). */
	static final int[] WALLS = {115, 1710, 1065, 1760, 15, 1510, 965, 1560, 115, 1310, 1065, 1360, 15, 1160, 965, 1210,
		15, 1010, 1065, 1060, 15, 860, 1065, 910, 15, 710, 1065, 760, 115, 560, 1065, 610, 15, 360, 965, 410, 115, 160,
		1065, 210};
	static final int[] PADS = {15, 1060, 115, 1160, 1015, 660, 965, 10, 1065, 160, 65, 810, 965, 760, 1065, 860, 65, 960,
		15, 210, 115, 360, 990, 85};

	/**
	 * The ball is treated as a 60 px square around its centre.
	 */
	private static boolean hit(int x, int y, int l, int t, int r, int b)
	{
		return x + 30 >= l && x - 30 <= r && y + 30 >= t && y - 30 <= b;
	}

	private static boolean at(int leg, int x, int y)
	{
		String g = LEGS[leg];
		// A leg ends exactly on the value; the ball moves 5 px a tick.
		return (g.charAt(1) == 'x' ? x : y) == Integer.parseInt(g.substring(2));
	}

	/**
	 * Foresees 50 ticks of going c (0..3 as fx) for k ticks, then along the legs, against the walls
	 * and the bars in sight; gives the tick of the first hit, or 51.
	 */
	private static int foresee(di18 lv, int x, int y, int leg, int c, int k)
	{
		for (int s = 1; s <= 50; s++)
		{
			if (s == k + 1)
				c = "RDLU".indexOf(LEGS[leg].charAt(0));
			// The borders: x 45 to 1035, y down to 1880, and up to 40 only in the gap 365 to 615,
			// else 90.
			x = Math.max(45, Math.min(1035, x + (c == 0 ? 5 : c == 2 ? -5 : 0)));
			y = Math.max(x > 365 && x < 615 ? 40 : 90, Math.min(1880, y + (c == 1 ? 5 : c == 3 ? -5 : 0)));
			for (int i = 0; i < WALLS.length; i += 4)
				if (hit(x, y, WALLS[i], WALLS[i + 1], WALLS[i + 2], WALLS[i + 3]))
					return s;
			for (int i = 0; i < 5; i++)
			{
				// Each bar is a pair of 50x150 pieces 400 px apart, falling 5 px a tick; only bars
				// in sight are counted.
				int bx = lv.barX[i], by = lv.barY[i] + 5 * s;
				if (lv.barY[i] > -150 && by < 1920
					&& (hit(x, y, bx, by, bx + 50, by + 150) || hit(x, y, bx + 400, by, bx + 450, by + 150)))
					return s;
			}
			// Reaching this square ends the look-ahead with no hit.
			if (hit(x, y, 965, 910, 1065, 1010))
				return 51;
			for (int i = 0; i < PADS.length; i += 6)
				if (x >= PADS[i] && x <= PADS[i + 2] && y >= PADS[i + 1] && y <= PADS[i + 3])
				{
					x = PADS[i + 4];
					y = PADS[i + 5];
				}
			for (; at(leg, x, y); leg++)
				if (s > k)
					c = "RDLU".indexOf(LEGS[leg + 1].charAt(0));
		}
		return 51;
	}

	/**
	 * Follows the legs, and where a falling bar in sight would meet the ball, first goes another way
	 * (or waits against a border) for as few ticks as clears it. A try that ends anyway is
	 * started again, as jm.run() does.
	 */
	@Test
	public void level18() throws Exception
	{
		for (int tries = 0; tries < 5 && jm.bj != 0; tries++)
		{
			di18 lv = (di18) start(18);
			for (int leg = 0; jm.f && jm.bj != 0; frame())
			{
				int x = get(lv, "ballX"), y = get(lv, "ballY");
				while (at(leg, x, y))
					leg++;
				int d = "RDLU".indexOf(LEGS[leg].charAt(0)), want = d, best = foresee(lv, x, y, leg, d, 0);
				// k rises from 1, so the first way that clears all 50 ticks is the shortest turn
				// that does.
				for (int k = 1; k <= 50 && best <= 50; k++)
					for (int a = 0; a < 4 && best <= 50; a++)
					{
						// Turning the leg's own way for k ticks equals not turning, so it scores
						// 0.
						int s = a == d ? 0 : foresee(lv, x, y, leg, a, k);
						if (s > best)
						{
							best = s;
							want = a;
						}
					}
				if (want != get(lv, "direction"))
					swipe("RDLU".charAt(want), 540, 960);
			}
		}
		won(18);
	}

	@Test
	public void level19() throws Exception
	{
		win(19);
	}

	@Test
	public void level20() throws Exception
	{
		win(20);
	}

	@Test
	public void level11SecondMazeAndRespawnMarker() throws Exception
	{
		Object lv = start(11);
		assertTrue(shown(lv).contains(" R815,510,915,610 R865,1460,965,1560 "));
		go(ROUTES[0], 0, 607);
		String s = shown(lv);
		// At tick 607 the ball is in the second maze: its marker shows and the wall at 815,510 is
		// gone.
		assertTrue(s, s.contains(" C45,355 ") && s.contains(" R15,460,265,510 ") && !s.contains("R815,510,915,610"));
		go(ROUTES[0], 607, 1187);
		s = shown(lv);
		assertTrue(s, s.contains(" C995,1525 ") && s.contains(" R815,510,915,610 ") && !s.contains("R865,1460"));
		swipe('U', 540, 960);
		for (int i = 0; i < 20 && jm.f; i++)
			frame();
		assertFalse(jm.f);
		// A try ended after the second marker restarts with the ball at that marker.
		assertTrue(shown(start(11)).contains(" C915,1510 "));
	}

	@Test
	public void level16SaveSquareAndRespawn() throws Exception
	{
		Object lv = start(16);
		assertTrue(shown(lv).contains(" C90,85 ") && shown(lv).contains(" R815,60,915,160 "));
		go(ROUTES[5], 0, 1309);
		assertFalse(shown(lv).contains(" R815,60,915,160 "));
		swipe('D', 540, 960);
		for (int i = 0; i < 20 && jm.f; i++)
			frame();
		assertFalse(jm.f);
		assertTrue(shown(start(16)).contains(" C865,110 "));
	}

	/** The blocks that csh sets moving bounce (ft) between their limits, while the ball waits. */
	@Test
	public void movingBlocksSweepBetweenTheirLimits() throws Exception
	{
		// Each row is "level field index min max", over 600 ticks without a swipe.
		for (String row : new String[] {"15 offsetX 6 -400 500", "16 offsetY 0 15 1550", "17 spriteDx 9 -100 800"})
		{
			String[] p = row.split(" ");
			int[] offsets = (int[]) field(start(Integer.parseInt(p[0])), p[1]);
			int i = Integer.parseInt(p[2]), min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
			for (int t = 0; t < 600; t++)
			{
				frame();
				min = Math.min(min, offsets[i]);
				max = Math.max(max, offsets[i]);
			}
			assertTrue(row, jm.f);
			assertEquals(row, p[3] + " " + p[4], min + " " + max);
		}
	}

	@Test
	public void level14Wall3StopsTheBall() throws Exception
	{
		dies("14 wallHits U12 L50");
		assertTrue(game.level14.wallHits[3]);
	}

	/** Counts down 1400 ticks as "剩余时间<s>.<hundredths>", then ends the try of a waiting ball. */
	@Test
	public void level20TimerEndsTheTry() throws Exception
	{
		Object lv = start(20);
		int t = 49;
		for (; jm.f; t++)
		{
			int left = 1449 - t;
			String s = shown(lv);
			// 50 ticks a second, with hundredths unpadded: 1400 left shows "28.0" and 1399 shows
			// "27.98".
			assertTrue(s, s.contains(" 剩余时间" + left / 50 + "." + left % 50 * 2 + " "));
			frame();
		}
		// The try ends on the tick after "0.0" is shown.
		assertEquals(1450, t);
	}

	@Test
	public void wallsAndHazardsEndTheTry() throws Exception
	{
		// Each row is "level flags route"; a W step waits that many ticks.
		for (String row : new String[] {"11 collisionFlags D30", "12 wallHit D40", "13 wallHit W2000", "14 wallHits D20",
			"15 wallHits D20", "15 blockHits L79 D40", "16 hitFlags D20", "16 movingHitFlags L9 R21 D300",
			"17 wallHit D30", "17 spriteHit W10 D18 L18 D58", "18 wallHit U20", "18 barHit W5000", "19 wallHit R30",
			"19 barHit W1 " + ROUTES[8], "20 wallHit D10", "20 enemyHit W53 " + ROUTES[9]})
			dies(row);
	}
}
