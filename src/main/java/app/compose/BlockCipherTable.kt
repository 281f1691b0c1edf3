package app.compose

import app.CurrentTaskRepository
import app.activity.FlowProvider
import app.activity.MergeState
import javax.inject.Inject
import javax.inject.Named

/**
 * What the risk assessment screen (PanelStateFactory) reads and writes: the current task, whose
 * answers it keeps; the current task's activity type, whose assessment it shows; and whether the
 * pre-start checks follow it (a Boolean state), which names its submit button.
 */
class BlockCipherTable @Inject constructor(
    @JvmField val currentTaskRepository: CurrentTaskRepository,
    @JvmField val currentTypeRepository: MergeState,
    @Named(PRE_START) @JvmField val riskAssessmentRepository: FlowProvider,
) {
    companion object {
        const val PRE_START = "riskAssessmentPreStart"
    }
}
