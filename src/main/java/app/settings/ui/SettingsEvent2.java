/*
 * Empty marker interface implemented by the OnSet event value classes.
 */
package app.settings.ui;

public interface SettingsEvent2 {
}
