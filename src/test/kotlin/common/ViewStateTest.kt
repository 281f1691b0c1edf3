package common

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext

/** A screen's presenter (main-thread immediate scope, as viewModelScope) follows state written outside a composition. */
@RunWith(RobolectricTestRunner::class)
class ViewStateTest {
    @Test
    fun aWriteIsAppliedAfterItNeverInsideIt() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val count = mutableStateOf(0)
        val state = presentState(scope, EmptyCoroutineContext) { count.value }
        var writing = false
        var appliedInsideWrite = false
        // The apply takes the snapshot lock the write holds: inside the write it deadlocks with an apply on another thread.
        val observer = Snapshot.registerApplyObserver { _, _ -> if (writing) appliedInsideWrite = true }

        writing = true
        count.value = 1
        writing = false
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(appliedInsideWrite)
        assertEquals(1, state.value)
        observer.dispose()
        scope.cancel()
    }
}
