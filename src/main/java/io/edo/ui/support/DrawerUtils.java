package io.edo.ui.support;

/**
 * App-wide set-up of the side drawer, run once from App.onCreate.
 */
public class DrawerUtils {

    /**
     * The drawer is a plain DrawerLayout whose content MainActivity builds itself (its
     * DrawerLayoutManager and side-nav adapter), so nothing is shared across screens to prepare.
     */
    public static void initDrawer() {
    }
}
