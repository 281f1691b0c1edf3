/*
 * Inflates the GPS tracking frequency dialog layout and wraps its root and two number pickers in a
 * DialogGpsTrackingFrequencyBinding. It is exposed as a three-argument function reference to that
 * binding's inflate. The required children are checked in a fixed order: label, then frequency
 * picker, then unit picker. The first one missing stops inflation with a NullPointerException that
 * names its resource.
 */
package app.account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvitra.tracking.R
import databinding.DialogGpsTrackingFrequencyBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import views.ViewFinder

object DialogBindingInflater : FunctionReferenceImpl(
    3,
    DialogGpsTrackingFrequencyBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/belvitra/tracking/databinding/DialogGpsTrackingFrequencyBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, DialogGpsTrackingFrequencyBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogGpsTrackingFrequencyBinding {
        // The layout is always inflated unattached, so attaching happens in one place below. A
        // null parent with attachToParent true fails at parent!! with a NullPointerException.
        val view = inflater.inflate(R.layout.dialog_gps_tracking_frequency, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }

        // The label is required in the layout but not kept in the binding.
        val frequencyLabel = ViewFinder.findChildViewById(view, R.id.frequencyLabel) as TextView?
        if (frequencyLabel != null) {
            val npTrackingFrequency = ViewFinder.findChildViewById(view, R.id.npTrackingFrequency) as NumberPicker?
            if (npTrackingFrequency != null) {
                val npTrackingUnit = ViewFinder.findChildViewById(view, R.id.npTrackingUnit) as NumberPicker?
                if (npTrackingUnit != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException. The label only takes part in the presence check above.
                    return DialogGpsTrackingFrequencyBinding(view as ConstraintLayout, npTrackingFrequency, npTrackingUnit)
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.npTrackingUnit))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.npTrackingFrequency))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.frequencyLabel))
        }
    }
}
