/*
 * Four composable lambdas, built once when the class loads. Each one wraps a CalendarComposables
 * singleton together with a fixed integer and false.
 */
package app.calendar;

import composable.ComposableLambda;

public abstract class ListComposables {
    public static final ComposableLambda emptyLambda;
    public static final ComposableLambda errorLambda;
    public static final ComposableLambda eventLambda;
    public static final ComposableLambda eventListLambda;

    static {
        // The pairings come only from this block: eventLambda wraps upcomingTitle, eventListLambda
        // wraps emptyMessage, emptyLambda wraps settingsLabel and errorLambda wraps cancelButton.
        CalendarComposables calendarComposables = CalendarComposables.upcomingTitle;
        eventLambda = new ComposableLambda(calendarComposables, 1039016811, false);
        CalendarComposables calendarComposables2 = CalendarComposables.emptyMessage;
        eventListLambda = new ComposableLambda(calendarComposables2, -104665805, false);
        CalendarComposables calendarComposables3 = CalendarComposables.settingsLabel;
        emptyLambda = new ComposableLambda(calendarComposables3, -457225374, false);
        CalendarComposables calendarComposables4 = CalendarComposables.cancelButton;
        errorLambda = new ComposableLambda(calendarComposables4, 975314819, false);
    }
}
