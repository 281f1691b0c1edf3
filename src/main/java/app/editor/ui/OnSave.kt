/*
 * Carries the text returned by the editor form's done button.
 */
package app.editor.ui

data class OnSave(val text: String?)
