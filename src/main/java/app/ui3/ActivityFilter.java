/*
 * Filter choices for an activity list; StateSetterAction writes each one into a state.
 */
package app.ui3;

public enum ActivityFilter {
    ALL,
    PLANNED,
    FAVOURITES
}
