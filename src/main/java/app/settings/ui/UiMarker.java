/*
 * Empty interface declaring no members, usable only as a type tag.
 */
package app.settings.ui;

public interface UiMarker {
}
