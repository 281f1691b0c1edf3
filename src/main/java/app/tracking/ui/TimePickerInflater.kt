/*
 * A stateless singleton that exposes the binding's inflate as a three-argument function value.
 */
package app.tracking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvitra.core.common.databinding.TimePickerBinding

/** Function adapter for [TimePickerBinding.inflate]. */
object TimePickerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> TimePickerBinding {
    /**
     * Arguments pass through unchanged, so a null parent and attachToRoot act just as in inflate.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean,
    ): TimePickerBinding = TimePickerBinding.inflate(inflater, parent, attachToRoot)
}
