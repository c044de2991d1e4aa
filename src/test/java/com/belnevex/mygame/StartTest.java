/*
 * Starts MainActivity through GameTest and checks the window is fullscreen, bj is -1,
 * MainActivity's sizes are 1080 by 1920, and the sixteen bit entries and the other jm fields are
 * non-null. It then draws once and prints bj and gk.
 */
package com.belnevex.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;

/** The README's start command: MainActivity under Robolectric, showing level select. */
public class StartTest extends GameTest
{
	@Test
	public void startsOnLevelSelect()
	{
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(-1, jm.bj);
		assertEquals(1080, MainActivity.fblx);
		assertEquals(1920, MainActivity.fbly);
		for (int i = 0; i < 16; i++)
			assertNotNull("animation frame " + i, jm.bit[i]);
		assertNotNull(jm.xg1);
		assertNotNull(jm.wb);
		assertNotNull(jm.xy);
		assertNotNull(jm.md);
		assertNotNull(jm.md1);
		draw();
		System.out.println("level select shown: jm.bj = " + jm.bj + ", levels unlocked: 0.." + jm.gk);
	}
}
