/*
 * Robolectric tests of the app around the levels: map assets copied to external storage, saved
 * progress, the back key and exit dialog, the level-select tiles and their scrolling, the sound
 * dialog, the tool helpers and the victory screen. Each test starts from the activity and jm view
 * that GameTest sets up. It drives them with key events, taps and frame(), then checks jm's static
 * fields, the stored preferences and what Robolectric records as drawn on the screen bitmap. Some
 * tests launch MainActivity again to see what startup does with the files and preferences that the
 * last launch left.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;

/** The app's own jobs (2, 3, 6 to 10 and 50 of shared/JOBS.md); job 1 is StartTest. */
public class AppTest extends GameTest
{
	/**
	 * Sends only the ACTION_DOWN of the back key; the tests treat its boolean result as whether
	 * the activity consumed the key.
	 */
	private boolean back()
	{
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Reads the bundled copy of a map from the assets folder map; the copied files are compared
	 * against it.
	 */
	private byte[] asset(String map) throws Exception
	{
		return activity.getAssets().open("map/" + map).readAllBytes();
	}

	private static byte[] read(File f) throws Exception
	{
		return Files.readAllBytes(f.toPath());
	}

	/** What frame() drew on the screen bitmap, as Robolectric describes it. */
	private String drawn()
	{
		// Clearing the description first leaves only what this one frame draws, so contains()
		// checks cannot match text from earlier frames.
		shadowOf(screen).setDescription("");
		frame();
		return shadowOf(screen).getDescription();
	}

	/** Starts a fresh level as jm.run() does after the screen changed. */
	private void rebuild()
	{
		// Tests that call frame() themselves have no game thread, so they make the fresh level
		// objects and set jm.f before they play a route.
		game.level1 = new di1();
		game.tutorial = new dijx();
		jm.f = true;
	}

	@Test
	public void copiesBundledMaps() throws Exception
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "地图");
		List<String> maps = Arrays.asList(activity.getAssets().list("map"));
		// Checked before the loop, so an empty asset list cannot let the comparison loop pass
		// without comparing anything.
		assertTrue("bundled maps: " + maps, maps.containsAll(Arrays.asList("35.map", "36.map", "37.map", "38.map")));
		for (String m : maps)
			assertArrayEquals(m, asset(m), read(new File(dir, m)));
		// The next launch keeps the edited file and restores the deleted one, so a plain restart
		// copies only maps that are missing.
		File edited = new File(dir, "35.map"), missing = new File(dir, "36.map");
		Files.write(edited.toPath(), "edit".getBytes());
		assertTrue(missing.delete());
		Robolectric.setupActivity(MainActivity.class);
		assertEquals("edit", new String(read(edited)));
		assertArrayEquals(asset("36.map"), read(missing));
		// After ver is stored as 99, the next launch overwrites even the edited file with the
		// asset.
		jm.fs.edit().putInt("ver", 99).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertArrayEquals(asset("35.map"), read(edited));
	}

	@Test
	public void loadsSavedProgress() throws Exception
	{
		assertEquals(1, jm.gk);
		jm.fs.edit().putInt("gk", 7).putInt("wz", 2).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(7, jm.gk);
		assertEquals(2, jm.wz);
		// When the text file holds a number, it wins over the gk preference: "12\n" gives gk 12
		// while the preference says 7.
		File saved = new File(Environment.getExternalStorageDirectory(), "7exfsz/jl.txt");
		Files.write(saved.toPath(), "12\n".getBytes());
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(12, jm.gk);
		Files.write(saved.toPath(), "x".getBytes());
		Robolectric.setupActivity(MainActivity.class);
		assertEquals("no number: the saved preference", 7, jm.gk);
	}

	@Test
	public void backKey()
	{
		// Registering an accelerometer gives di27's csh a sensor to attach its listener to.
		shadowOf(MainActivity.sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		jm.bj = 27;
		game.level27 = new di27();
		game.level27.csh();
		assertTrue(shadowOf(MainActivity.sm).hasListener(di27.myAccelerometerListener));
		// The first back press in a level returns to level select (bj -1) and unregisters the
		// listener; the second press, on level select, opens the exit dialog (ks.tc).
		assertTrue(back());
		assertEquals(-1, jm.bj);
		assertFalse(shadowOf(MainActivity.sm).hasListener(di27.myAccelerometerListener));
		assertTrue(back());
		assertTrue(ks.tc);
		// A frame is drawn first so the dialog is on screen; the third press then closes it.
		frame();
		back();
		assertFalse(ks.tc);
	}

	@Test
	public void levelSelectTiles()
	{
		jm.gk = 3;
		String d = drawn();
		// With gk 3, tiles 0 to 3 are drawn at x = 200 + 150i and y 400, e.g. tile 3 at (650,400),
		// and tile 4 is not.
		for (int i = 0; i <= 4; i++)
			assertEquals("tile " + i, i <= 3, d.contains(" at (" + (200 + i * 150) + ",400)"));
		assertTrue(d.matches("(?s).*xg1[^\n]* at \\(650,400\\).*"));
		// Each pair is {column, expected bj}, tapped at x = 250 + 150 * column. Column 2 opens
		// level 2 and column 0 gives bj -2. Column 4, past gk, leaves bj at -1 and jm.f set.
		// Opening any tile clears jm.f.
		int[][] taps = {{2, 2}, {0, -2}, {4, -1}};
		for (int[] t : taps)
		{
			jm.bj = -1;
			jm.f = true;
			tap(250 + t[0] * 150, 450);
			assertEquals(t[1], jm.bj);
			assertEquals(t[1] == -1, jm.f);
		}
	}

	@Test
	public void scrollsTiles() throws Exception
	{
		jm.gk = 23;
		touch(MotionEvent.ACTION_DOWN, 540, 1800);
		Thread.sleep(150);
		touch(MotionEvent.ACTION_MOVE, 540, 300);
		// A drag of 1500 design pixels moves dy by only -1000, so the scroll is not the raw finger
		// distance.
		assertEquals(-1000, game.levelSelect.dy);
		touch(MotionEvent.ACTION_UP, 540, 300);
		assertTrue(drawn().contains(" at (650,400)"));
		tap(700, 450);
		assertEquals(23, jm.bj);
	}

	@Test
	public void noTilePastTheLastLevel() throws Exception
	{
		jm.gk = jm.maxgk + 1;
		touch(MotionEvent.ACTION_DOWN, 540, 1800);
		Thread.sleep(150);
		touch(MotionEvent.ACTION_MOVE, 540, 50);
		touch(MotionEvent.ACTION_UP, 540, 50);
		// The same kind of drag reaches -1750 here, so how far the list scrolls depends on gk.
		// After it, the tap at x 850 finds no tile and the one at x 700 opens level 38.
		assertEquals(-1750, game.levelSelect.dy);
		tap(850, 450);
		assertEquals(-1, jm.bj);
		tap(700, 450);
		assertEquals(38, jm.bj);
	}

	@Test
	public void toolKeysAndCopy() throws Exception
	{
		String text = tool.putkeys("", "k", new Object[] {1, 2, 3});
		assertArrayEquals(new String[] {"1", "2", "3"}, tool.getkeys(text, "k", null));
		File from = new File(Environment.getExternalStorageDirectory(), "from.txt");
		Files.write(from.toPath(), "abc".getBytes());
		FileInputStream in = new FileInputStream(from);
		// The target lies under a regular file, so it cannot be created; the input channel must
		// still end up closed.
		tool.fileChannelCopy(in, new File(from, "no/such/file"));
		assertFalse(in.getChannel().isOpen());
	}

	@Test
	public void soundDialog()
	{
		// Each row is {x, y, expected wz}. A tap at (60,60) opens the dialog, the choice stores wz
		// in the field and the preference, and (415,520) closes the dialog. wz 1 plays md, 2 plays
		// md1 and 0 plays neither.
		int[][] choices = {{370, 390, 1}, {580, 390, 2}, {580, 520, 0}};
		for (int[] c : choices)
		{
			tap(60, 60);
			assertTrue(ks.sz);
			frame();
			tap(c[0], c[1]);
			assertEquals(c[2], jm.wz);
			assertEquals(c[2], jm.fs.getInt("wz", -1));
			tap(415, 520);
			assertFalse(ks.sz);
			assertEquals(c[2] == 1, jm.md.isPlaying());
			assertEquals(c[2] == 2, jm.md1.isPlaying());
		}
	}

	@Test
	public void exitDialog()
	{
		back();
		frame();
		// This button closes the dialog; the one at (740,1135) ends the app.
		tap(340, 1135);
		assertFalse(ks.tc);
		back();
		SecurityManager before = System.getSecurityManager();
		// This manager allows every permission but turns System.exit into an exception that
		// carries the status, so the test JVM keeps running. The finally block puts the old
		// manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			tap(740, 1135);
			fail("the app did not end");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			System.setSecurityManager(before);
		}
	}

	@Test
	public void victoryScreen()
	{
		// Giving each of the 16 bitmaps a description lets drawn() report which one the victory
		// animation shows.
		for (int i = 0; i < 16; i++)
			shadowOf(jm.bit[i]).setDescription("im" + i);
		tap(400, 450);
		rebuild();
		play("D77 L77 D104 R70 U54 R54 D211", 540, 1500);
		assertEquals(0, jm.bj);
		assertEquals(2, jm.gk);
		assertEquals(2, jm.fs.getInt("gk", 0));
		// The image at (370,900) advances every four frames and wraps after 16: frame n shows
		// im(n/4 % 16), so frame 5 shows im1 and frame 64 shows im0.
		for (int n = 1; n <= 64; n++)
			assertTrue(drawn().contains("im" + n / 4 % 16 + " at (370,900)"));
		tap(540, 960);
		assertEquals(2, jm.bj);
		assertFalse(jm.f);
		// Winning level 1 again with gk already 5 leaves gk and the stored value at 5, so progress
		// does not go back.
		jm.gk = 5;
		back();
		tap(400, 450);
		rebuild();
		play("D77 L77 D104 R70 U54 R54 D211", 540, 1500);
		assertEquals(5, jm.gk);
		assertEquals(5, jm.fs.getInt("gk", 0));
		// With qc set to 38, the same button returns to level select (bj -1).
		jm.qc = 38;
		tap(540, 960);
		assertEquals(-1, jm.bj);
		// After a tutorial win, the first press on the button leaves bj at 0. Only after rebuild()
		// does the same press open level 1.
		tap(250, 450);
		rebuild();
		play("R27 D113 L14 D521", 540, 1500);
		assertEquals(0, jm.bj);
		tap(540, 960);
		assertEquals(0, jm.bj);
		rebuild();
		tap(540, 960);
		assertEquals(1, jm.bj);
	}
}
