/*
 * Holds an editor title, plus an optional hint and starting text.
 */
package app.editor.ui

data class Input(val title: String, val hint: String?, val text: String?)
