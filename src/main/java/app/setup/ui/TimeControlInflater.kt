/*
 * Inflates the setup time control layout, whose root must be a TimePicker, and wraps that root in
 * its view binding. It takes the usual inflater, parent and attach-flag arguments of a binding
 * inflate function.
 */
package app.setup.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.belvitra.setup.R
import com.belvitra.setup.databinding.SetupTimeControlBinding

object TimeControlInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, SetupTimeControlBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SetupTimeControlBinding {
        // Inflates without attaching, then adds the view by hand when attachToParent is set. In
        // that case parent!! throws if no parent was given.
        val root: View? = layoutInflater
            .inflate(R.layout.setup_time_control, parent, false)
            .also { view -> if (attachToParent) parent!!.addView(view) }
        // A root that is not a TimePicker throws ClassCastException.
        val rootView: TimePicker = (root ?: throw NullPointerException("rootView")) as TimePicker
        // The TimePicker is passed twice, as the binding's root and as its single bound view.
        return SetupTimeControlBinding(rootView, rootView)
    }
}
