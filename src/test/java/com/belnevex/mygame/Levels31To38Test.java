/*
 * Plays levels 31 to 38 to the goal and checks some single rules of each. start sets only the
 * shared jm fields, and base also builds the object for level 35, 36, 37 or 38. The ball is then
 * driven by steer, which acts at exact ball positions or frame counts read through reflection with
 * num, or by legs, which plays a direction until a coordinate is reached. Level 32 uses aiming
 * drags and timed charge presses instead. won plays frames until bj is 0 and checks the result.
 * Level 32's charge is timed by the wall clock, so it sleeps instead of counting frames.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

public class Levels31To38Test extends GameTest
{
	/**
	 * Walks from the object's class up its superclasses, so private fields in a base class are
	 * found too. NoSuchFieldException is thrown only after Object has been searched.
	 */
	static float num(Object o, String name) throws Exception
	{
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return ((Number) f.get(o)).floatValue();
			}
			catch (NoSuchFieldException e)
			{
				if (c == Object.class)
					throw e;
			}
	}

	/**
	 * Unlike Levels21To30Test.start, this builds no level object.
	 */
	void start(int n)
	{
		jm.gk = n;
		jm.bj = n;
		jm.f = true;
	}

	GameBase base(int n)
	{
		start(n);
		// Any n other than 35, 36 or 37 builds di38.
		GameBase l = n == 35 ? (game.level35 = new di35()) : n == 36 ? (game.level36 = new di36())
			: n == 37 ? (game.level37 = new di37()) : (game.level38 = new di38());
		return l;
	}

	/** Plays on to the goal, then checks the victory screen and the raised, saved gk. */
	void won(int n)
	{
		// Fails if f turns false or 2000 frames go by first. The final draw() renders the end
		// screen once.
		for (int i = 0; jm.bj != 0; i++)
		{
			assertTrue("try ended on the way to the goal", jm.f && i < 2000);
			frame();
		}
		assertEquals(0, jm.bj);
		assertTrue("the goal ended the try as a wall does", jm.f);
		assertEquals(n + 1, jm.gk);
		assertEquals(n + 1, jm.fs.getInt("gk", 0));
		draw();
	}

	/** A swipe from a point well away from the ball at (bx, by). */
	void swipeFrom(char d, float bx, float by)
	{
		// Starts in the half away from the ball on each axis: a ball at (515, 160) gives a start
		// of (800, 1500).
		swipe(d, bx < 540 ? 800 : 250, by < 960 ? 1500 : 400);
	}

	/**
	 * Steps "x,yA" act when the ball's centre is at (x, y), "#nA" after n Poi() calls; A is a swipe
	 * R, D, L or U, or T, a tap on the ball.
	 */
	void steer(Object l, String route) throws Exception
	{
		// t counts frames over the whole route, not per step, so "#904T" fires after 904 frames in
		// all.
		int t = 0;
		for (String s : route.trim().split("\\s+"))
		{
			String c = s.substring(0, s.length() - 1);
			char a = s.charAt(s.length() - 1);
			for (;;)
			{
				int x = (int) num(l, "ballX"), y = (int) num(l, "ballY");
				// A position step fires only when the int-cast centre equals x, y exactly; the
				// next step is checked before any further frame runs.
				if (c.startsWith("#") ? t == Integer.parseInt(c.substring(1)) : c.equals(x + "," + y))
				{
					if (a == 'T')
						tap(x, y);
					else
						swipeFrom(a, x, y);
					break;
				}
				assertTrue("try ended before " + s + " at " + x + "," + y, jm.f && jm.bj != 0 && t < 9000);
				frame();
				t++;
			}
		}
	}

	/** Sets the ball moving: a swipe, or on level 36 the joystick held over to that side. */
	void go(GameBase l, char d)
	{
		// On level 36 the press at the stick's centre (870, 1670) is moved 100 px to one side and
		// never released.
		if (l instanceof di36)
		{
			touch(MotionEvent.ACTION_DOWN, 870, 1670);
			touch(MotionEvent.ACTION_MOVE, 870 + (d == 'R' ? 100 : d == 'L' ? -100 : 0), 1670 + (d == 'D' ? 100 : d == 'U' ? -100 : 0));
		}
		else
			swipeFrom(d, l.x - l.px, l.y - l.py);
	}

	/** Legs "D1000": a swipe, then frames until the ball's x or y is at the number; a bare last leg plays to the goal. */
	void legs(GameBase l, String route)
	{
		for (String s : route.trim().split("\\s+"))
		{
			char d = s.charAt(0);
			go(l, d);
			// A bare leg sets the target to -1, so its loop runs on until bj is 0.
			float to = s.length() > 1 ? Float.parseFloat(s.substring(1)) : -1;
			// Compares floats exactly. A leg whose coordinate never lands on the number fails
			// after 1000 frames.
			for (int i = 0; jm.bj != 0 && (d == 'R' || d == 'L' ? l.x : l.y) != to; i++)
			{
				assertTrue("try ended in leg " + s + " at " + l.x + "," + l.y, jm.f && i < 1000);
				frame();
			}
		}
	}

	@Test
	public void level31PlaysToGoal() throws Exception
	{
		start(31);
		game.level31 = new di31();
		game.level31.csh();
		steer(game.level31, "#570R 65,595T #729R #862L #873R #904T #915R 965,595D 380,910D 380,995R 600,995U");
		won(31);
	}

	@Test
	public void level33PlaysToGoal() throws Exception
	{
		start(33);
		game.level33 = new di33();
		steer(game.level33, "565,910R 1150,910U 1150,425L 1000,425D 1000,595L 830,595D 2465,2460L 2450,2460U"
			+ " 2450,2275L 2230,2275U 2230,2125R 2400,2125U 2400,575L 2150,575D 2150,945L 2000,945D 2000,995L"
			+ " 1750,995D 1750,1095L 1630,1095U 90,2460R 150,2460U 150,2075L 80,2075U");
		won(33);
	}

	@Test
	public void level34PlaysToGoal() throws Exception
	{
		start(34);
		game.level34 = new di34();
		steer(game.level34, "115,2460R 280,2460D 280,2495R 850,2495U 850,2225L 1015,2210L 1000,2210U 1000,1225L"
			+ " 450,1225U 450,975L 230,975D 230,1245R 330,1245D 330,1445R 530,1445U 530,1375R 530,1485U 530,1375R"
			+ " 750,1375D 750,1495L 65,1510R 80,1510U 80,225R 380,225U 380,175R 430,175U 430,125R 480,125U 480,75R"
			+ " 630,75D 630,95R 680,95D 680,145R 730,145D 730,195R 880,195U 880,75R 1000,75D");
		won(34);
	}

	@Test
	public void level35PlaysToGoal()
	{
		for (int n = 35; n <= 38; n++)
			assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "地图/" + n + ".map").exists());
		legs(base(35), "D700 R475 U");
		won(35);
	}

	@Test
	public void level36PlaysToGoal()
	{
		legs(base(36), "D834 R882 U");
		won(36);
	}

	@Test
	public void level32PlaysToGoal() throws Exception
	{
		start(32);
		di32.gs = 3;
		di32 l = game.level32 = new di32();
		// Opens the menu, drags from (540, 1200) to (1000, 1200), then taps. After this, gs must
		// be 0 and the formula menu closed.
		tap(150, 1850);
		touch(MotionEvent.ACTION_DOWN, 540, 1200);
		touch(MotionEvent.ACTION_UP, 1000, 1200);
		tap(540, 1215);
		tap(1000, 1200);
		assertEquals(0, di32.gs);
		assertFalse(l.formulaMenuOpen);
		// "!": one shot, into a portal or the goal
		for (String w : ("765,560 765,635 1035,635 1035,210! 990,900 990,835 860,835 815,835 815,1060 540,1060 540,1220"
			+ " 540,1285 1000,1285 1000,1430 1000,1485 880,1485 865,1485 865,1640 865,1685 665,1685 665,1540 665,1485"
			+ " 450,1485 400,1485 400,1580 400,1610 235,1610 215,1610 215,1400 215,1285 340,1285! 1035,1860 1035,1700!").split(" "))
		{
			// A "!" point gets one shot with no distance check. The other points get up to five
			// shots until the ball is within 4 px.
			String[] c = w.replace("!", "").split(",");
			float tx = Float.parseFloat(c[0]), ty = Float.parseFloat(c[1]);
			for (int n = 0; n == 0 || !w.endsWith("!") && Math.hypot(tx - l.ballX, ty - l.ballY) > 4; n++)
			{
				assertTrue("no way to " + w, n < 5);
				aim(l, tx, ty);
				// u is the target offset projected on the aim. Aims come out 200 long (see
				// level32AimsAndCharges), so u is the distance along the shot.
				double u = (tx - l.ballX) * l.aimX / 200 + (ty - l.ballY) * l.aimY / 200;
				// Solves k(k + 1) = 20u for k and holds 10k ms: u = 30 gives sqrt(600.25) - 0.5 =
				// 24, so 240 ms.
				charge(l, Math.round((Math.sqrt(0.25 + 20 * u) - 0.5) * 10));
				// Waits until both velocities are 0 or the level is won.
				for (int i = 0; jm.bj != 0 && (l.velocityX != 0 || l.velocityY != 0); i++)
				{
					assertTrue("try ended on the way to " + w + " at " + l.ballX + "," + l.ballY, jm.f && i < 500);
					frame();
				}
			}
		}
		won(32);
	}

	/** Drags near the ball towards (tx, ty), away from the charge circle and the formula button. */
	void aim(di32 l, float tx, float ty)
	{
		// Tries points 200, 180, 160, ... px from the ball along the line to the target. It uses
		// the first one more than 110 px from (540, 960) and outside the box with x in 90..300 and
		// y above 1810.
		double d = Math.hypot(tx - l.ballX, ty - l.ballY);
		for (int k = 200; ; k -= 20)
		{
			int ax = (int) (l.ballX + (tx - l.ballX) / d * k), ay = (int) (l.ballY + (ty - l.ballY) / d * k);
			if (Math.hypot(ax - 540, ay - 960) > 110 && !(ax > 90 && ax < 300 && ay > 1810))
			{
				touch(MotionEvent.ACTION_DOWN, ax, ay);
				touch(MotionEvent.ACTION_MOVE, ax, ay);
				touch(MotionEvent.ACTION_UP, ax, ay);
				return;
			}
		}
	}

	/** Holds the charge circle for ms milliseconds of real time, as di32 measures it. */
	void charge(di32 l, long ms) throws Exception
	{
		touch(MotionEvent.ACTION_DOWN, 540, 960);
		// Measures from l.startTime as di32 holds it, not from this method's start.
		while (System.currentTimeMillis() - l.startTime < ms)
			Thread.sleep(1);
		touch(MotionEvent.ACTION_UP, 540, 960);
	}

	@Test
	public void level37PlaysToGoal()
	{
		legs(base(37), "D1000 R880 U");
		won(37);
	}

	@Test
	public void level38PlaysToGoal()
	{
		GameBase l = base(38);
		// Two wall drags must come before the route can win.
		drag(625, 900, 625, 1500);
		drag(890, 900, 890, 400);
		legs(l, "D900 R");
		won(38);
		// After the win, a tap at the centre must give bj -1 and f false.
		tap(540, 960);
		assertEquals(-1, jm.bj);
		assertFalse(jm.f);
	}

	/**
	 * One move and a release, then one frame.
	 */
	void drag(float x, float y, float tx, float ty)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, tx, ty);
		touch(MotionEvent.ACTION_UP, tx, ty);
		frame();
	}

	@Test
	public void level31StopsTheBallThreeTimes() throws Exception
	{
		start(31);
		di31 l = game.level31 = new di31();
		l.csh();
		// Four swipes, alternating R and L, each followed two frames later by a tap on the ball.
		// After the first three taps x stays put for two frames. After the fourth, x is expected
		// 10 px to the left.
		for (int i = 0; i < 4; i++)
		{
			swipeFrom(i % 2 == 0 ? 'R' : 'L', 515, 160);
			frames(2);
			int x = (int) num(l, "ballX");
			tap(x, 160);
			frames(2);
			assertEquals("tap " + (i + 1), i < 3 ? x : x - 10, (int) num(l, "ballX"));
		}
		assertTrue(jm.f);
	}

	@Test
	public void level32AimsAndCharges() throws Exception
	{
		start(32);
		di32.gs = 3;
		di32 l = game.level32 = new di32();
		tap(150, 1850);
		tap(540, 1215);
		assertEquals("formula 1 is locked until 确定 is dragged aside", 3, di32.gs);
		di32.gs = 0;
		// Aim is measured from (765, 360): moving to (885, 520) gives (120, 160), which is 200
		// long.
		touch(MotionEvent.ACTION_DOWN, 765, 600);
		touch(MotionEvent.ACTION_MOVE, 765 + 120, 360 + 160);
		assertEquals(120f, l.aimX, 0.01f);
		assertEquals(160f, l.aimY, 0.01f);
		touch(MotionEvent.ACTION_MOVE, 765, 360);
		assertEquals("no aim from the ball's centre", 120f, l.aimX, 0.01f);
		touch(MotionEvent.ACTION_MOVE, 915, 510);
		touch(MotionEvent.ACTION_MOVE, 1065, 360);
		// The expected 100√2 is (150, 150), from the move to (915, 510), scaled to length 200; the
		// later point, 300 px away, leaves it unchanged.
		assertEquals("no aim from farther than 250", 100 * Math.sqrt(2), l.aimX, 0.01f);
		touch(MotionEvent.ACTION_UP, 1065, 360);
		touch(MotionEvent.ACTION_DOWN, 540, 960);
		touch(MotionEvent.ACTION_UP, 700, 960);
		assertEquals("no charge when let go outside the circle", 0f, l.velocityX, 0f);
		// Sets the aim to (200, 0) before charging.
		touch(MotionEvent.ACTION_MOVE, 965, 360);
		charge(l, 200);
		// Speed is the held time in ms times 0.01, so 200 ms gives at least 2.
		assertEquals((l.endTime - l.startTime) * 0.01f, l.velocityX, 0.001f);
		assertTrue(l.velocityX >= 2 && l.velocityY == 0);
		frame();
		touch(MotionEvent.ACTION_MOVE, 765, 560);
		assertEquals("no aim while moving", 200f, l.aimX, 0f);
		for (int i = 0; l.velocityX > 0; i++)
		{
			assertTrue(jm.f && i < 100);
			frame();
		}
		assertTrue(l.ballX > 780 && l.ballX < 835);
	}

	@Test
	public void level33CameraFollowsTheBall() throws Exception
	{
		start(33);
		di33 l = game.level33 = new di33();
		steer(l, "565,910R 1150,910U");
		// The ball's screen x, its x minus cameraX, must be 835 to 845.
		int x = 1150 - (int) num(l, "cameraX");
		assertTrue("the ball stays in view at " + x, x >= 835 && x <= 845);
	}

	@Test
	public void level33BlockStopsTheBallOnTheSideItMeets() throws Exception
	{
		start(33);
		di33 l = game.level33 = new di33();
		Field x = di33.class.getDeclaredField("ballX"), y = di33.class.getDeclaredField("ballY");
		x.setAccessible(true);
		y.setAccessible(true);
		// Places the ball by setting its private fields directly.
		x.setInt(l, 1000);
		y.setInt(l, 1010);
		swipeFrom('L', 1000, 1010);
		frames(30);
		assertTrue(jm.f);
		assertEquals("stopped at the block's right side", 935, x.getInt(l));
	}

	@Test
	public void mapWithoutPosStartsTheBallAtItsDefault() throws Exception
	{
		File map = new File(android.os.Environment.getExternalStorageDirectory(), "地图/35.map");
		// Writes a map with size and wall entries but no pos entry.
		Files.write(map.toPath(), "size{1050,1900}\nwall{700,700,1000,800}\n".getBytes());
		GameBase l = base(35);
		assertEquals(170f, l.x, 0);
		assertEquals(250f, l.y, 0);
	}

	@Test
	public void level36JoystickSteers()
	{
		GameBase l = base(36);
		touch(MotionEvent.ACTION_DOWN, 870, 1670);
		// The asserted values move 4 px per held frame, on x first and then on y.
		touch(MotionEvent.ACTION_MOVE, 970, 1670);
		frame();
		assertEquals(174f, l.x, 0.01f);
		touch(MotionEvent.ACTION_MOVE, 870, 1770);
		frame();
		touch(MotionEvent.ACTION_MOVE, 500, 500);
		frame();
		assertEquals(174f, l.x, 0.01f);
		assertEquals("a drag outside the stick keeps its way", 178f, l.y, 0.01f);
		touch(MotionEvent.ACTION_MOVE, 870, 1670);
		frame();
		assertEquals("a drag onto the stick's centre keeps its way", 182f, l.y, 0.01f);
		touch(MotionEvent.ACTION_UP, 500, 500);
		frame();
		assertEquals(182f, l.y, 0.01f);
	}

	@Test
	public void level37WallsShowAndHide()
	{
		GameBase l = base(37);
		// Walls 18 and 29 are both hidden at the start.
		Wall fake = l.wall.get(18), hidden = l.wall.get(29);
		frame();
		assertFalse(fake.showable || hidden.showable);
		legs(l, "D280");
		assertTrue("shown at a middle distance ahead", fake.showable);
		legs(l, "D340");
		assertFalse("passable when close", fake.showable);
		legs(l, "D420");
		swipeFrom('L', l.x, l.y);
		frame();
		assertTrue("shown when close ahead", hidden.showable);
		// The try must end within 20 frames, with x at 90.
		for (int i = 0; jm.f; i++)
		{
			assertTrue(i < 20);
			frame();
		}
		assertEquals(90f, l.x, 0f);
	}

	@Test
	public void level38WallsAreDragged()
	{
		GameBase l = base(38);
		float[] last = new float[4];
		// Records the arguments of the last drawRect during one dra call.
		l.dra(new Canvas(screen) {
			@Override
			public void drawRect(float a, float b, float c, float d, Paint p)
			{
				System.arraycopy(new float[] {a, b, c, d}, 0, last, 0, 4);
			}
		});
		assertArrayEquals("wall 38, over the exit, is drawn last", new float[] {800, 800, 980, 1000}, last, 0);
		// Dragging at wall 0 must leave its b at 0.
		touch(MotionEvent.ACTION_DOWN, 355, 50);
		touch(MotionEvent.ACTION_MOVE, 355, 90);
		touch(MotionEvent.ACTION_UP, 355, 90);
		assertEquals("wall 0 stays", 0f, l.wall.get(0).b, 0f);
		// The gate, wall 35, must end at the four values asserted below.
		drag(625, 900, 655, 1500);
		Wall gate = l.wall.get(35);
		assertEquals(630f, gate.a, 0f);
		assertEquals(1350f, gate.b, 0f);
		assertEquals(680f, gate.x, 0f);
		assertEquals(1650f, gate.y, 0f);
		assertEquals("a drag steers nothing", 4, l.fx);
	}

	@Test
	public void wallsAndHazardsEndTheTry() throws Exception
	{
		// Gives each level a move into a hazard, then waits up to 200 frames for f to turn false,
		// and bj must still be n.
		for (int n = 31; n <= 38; n++)
		{
			start(n);
			if (n == 31)
			{
				(game.level31 = new di31()).csh();
				swipeFrom('U', 515, 160);
			}
			else if (n == 32)
			{
				di32.gs = 0;
				// Charges 1000 ms with gs at 0.
				charge(game.level32 = new di32(), 1000);
			}
			else if (n == 33)
			{
				game.level33 = new di33();
				swipeFrom('L', 565, 910);
			}
			else if (n == 34)
			{
				game.level34 = new di34();
				swipeFrom('U', 115, 2460);
			}
			else
				go(base(n), 'R');
			for (int i = 0; jm.f; i++)
			{
				assertTrue("level " + n, i < 200);
				frame();
			}
			assertEquals(n, jm.bj);
		}
	}
}
