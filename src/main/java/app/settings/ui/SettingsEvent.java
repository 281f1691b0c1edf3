/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package app.settings.ui;

public interface SettingsEvent {}
