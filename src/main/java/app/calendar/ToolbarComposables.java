/*
 * Six composable lambdas, built once when the class loads. Five of them wrap ToolbarLambda
 * singletons: titleLambda uses index 0, backIconLambda 1, moreIconLambda 2, permissionLambda 3 and
 * settingsLambda 4.
 */
package app.calendar;

import composable.ComposableLambda;

public abstract class ToolbarComposables {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda calendarItemLambda;
    public static final ComposableLambda moreIconLambda;
    public static final ComposableLambda permissionLambda;
    public static final ComposableLambda settingsLambda;
    public static final ComposableLambda titleLambda;

    static {
        ToolbarLambda toolbarLambda = ToolbarLambda.calendarTitle;
        titleLambda = new ComposableLambda(toolbarLambda, -1700484303, false);
        ToolbarLambda toolbarLambda2 = ToolbarLambda.backIconLambda;
        backIconLambda = new ComposableLambda(toolbarLambda2, -644352429, false);
        ToolbarLambda toolbarLambda3 = ToolbarLambda.moreIconLambda;
        moreIconLambda = new ComposableLambda(toolbarLambda3, 1222982365, false);
        // calendarItemLambda is the only field here that wraps a CalendarComposables singleton,
        // okButton, rather than a ToolbarLambda.
        CalendarComposables calendarComposables = CalendarComposables.okButton;
        calendarItemLambda = new ComposableLambda(calendarComposables, 1804996262, false);
        ToolbarLambda toolbarLambda4 = ToolbarLambda.eventsTitle;
        permissionLambda = new ComposableLambda(toolbarLambda4, 1772976992, false);
        ToolbarLambda toolbarLambda5 = ToolbarLambda.drawerTitle;
        settingsLambda = new ComposableLambda(toolbarLambda5, -402939329, false);
    }
}
