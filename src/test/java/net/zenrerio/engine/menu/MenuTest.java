package net.zenrerio.engine.menu;

import static org.junit.Assert.assertEquals;

import net.zenrerio.GameHarness;

import org.junit.Test;

/**
 * Job 15: menu items laid out from the item box, and a click on an enabled item runs its command.
 */
public class MenuTest extends GameHarness {
	private int first, second;

	/** Holds the mouse button down over a world point for one frame. */
	private void click(float x, float y) {
		touchX = Math.round(x + 400f);
		touchY = Math.round(300f - y);
		touched = true;
		run(FRAME);
		touched = false;
	}

	@Test
	public void itemsAreLaidOutAndRunTheirCommandWhenClicked() {
		Menu menu = new Menu();
		menu.setItemBoxPosition(-100f, 100f);
		menu.setItemVertSeparation(50f);
		menu.setItemHorSeparation(20f);
		assertEquals(0, menu.insertItem("New game", () -> first++, true));
		assertEquals(1, menu.insertItem("Exit", () -> second++, false));
		assertEquals(-100f, menu.getItem(0).getFontCache().getX(), 0.001f);
		assertEquals(100f, menu.getItem(0).getFontCache().getY(), 0.001f);
		assertEquals(-80f, menu.getItem(1).getFontCache().getX(), 0.001f);
		assertEquals(50f, menu.getItem(1).getFontCache().getY(), 0.001f);
		game.setMenuState(menu);

		run(FRAME);
		click(-90f, 90f);
		assertEquals(1, first);
		click(200f, 90f);
		click(-90f, 20f);
		click(-70f, 40f);
		assertEquals(1, first);
		assertEquals(0, second);

		menu.getItem(1).setEnabled(true);
		click(-70f, 40f);
		assertEquals(1, second);
	}
}
