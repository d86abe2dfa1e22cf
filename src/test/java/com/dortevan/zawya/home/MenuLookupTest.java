/*
 * Checks two lookups in the menu code. PillarItem.getByID maps a server pillar id string to its
 * menu item, and a sub-pillar reports its parent's id. Menu entries made by two separate
 * MenuBuilder.build calls compare equal, so an entry taken from the drawer adapter can be found in
 * the pager's list. Robolectric supplies the application Context that the builders need.
 */
package com.dortevan.zawya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The lookups from a server pillar id to the menu item, and between menu entries of two builds. */
@RunWith(RobolectricTestRunner.class)
public class MenuLookupTest {

    @Test
    public void pillarIdsFindTheirItemAndSubPillarsTheirParent() {
        assertEquals(PillarItem.Business, PillarItem.getByID("z-pillar-business"));
        assertEquals(PillarItem.Gcc, PillarItem.getByID("z-spillar-gcc"));
        // A sub-pillar's parent id is itself a pillar id, so passing it back into getByID yields
        // the parent item. A top-level item has a null parent id.
        assertEquals(PillarItem.Economy, PillarItem.getByID(PillarItem.Gcc.getParentId()));
        assertNull(PillarItem.Economy.getParentId());
        // A pillar the server knows but the menu has no item for, an unknown id and no id.
        assertNull(PillarItem.getByID("z-pillar-life"));
        assertNull(PillarItem.getByID("z-pillar-unknown"));
        assertNull(PillarItem.getByID(null));
    }

    @Test
    public void entriesOfTwoMenuBuildsAreEqualAndSubPillarsLeadToTheirGroup() {
        Context context = RuntimeEnvironment.getApplication();
        // The pager list and the drawer adapter's data come from two independent builds, so they
        // hold different entry objects.
        List<MenuEntry> pager = MenuBuilder.build(context);
        MenuAdapter drawer = new MenuAdapter(context);
        drawer.setData(MenuBuilder.build(context));

        MenuEntry gcc = drawer.getMenuEntryForMenuItem(PillarItem.Gcc);
        // indexOf compares with equals, so the parent entry from the drawer build finds its
        // counterpart in the pager build. If equality failed across builds, indexOf would return
        // -1 and get would throw.
        MenuEntry economy = pager.get(pager.indexOf(gcc.getParent()));
        assertEquals(PillarItem.Economy, economy.item);
        assertEquals(economy.getChildren().get(0), gcc);
        assertEquals(economy.getChildren().get(0).hashCode(), gcc.hashCode());
        assertEquals(economy.getGroupColor(), gcc.getGroupColor());
        // The parent of the drawer's Gcc entry is the very object held in the drawer's own list.
        // Looking that object up by the pager's economy entry again relies on equals across
        // builds.
        assertSame(drawer.getData().get(drawer.getData().indexOf(economy)), gcc.getParent());
        assertNotEquals(economy, gcc);
        assertNull(economy.getParent());
    }
}
