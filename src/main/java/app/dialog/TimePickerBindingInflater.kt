/*
 * Exposes the TimePickerBinding inflate function as a plain function value that can be passed
 * around.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.common.databinding.TimePickerBinding

val TimePickerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TimePickerBinding = TimePickerBinding::inflate
