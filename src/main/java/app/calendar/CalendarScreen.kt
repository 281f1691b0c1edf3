/*
 * Serves both as the Compose UI of the calendar flow and as the DataStore Serializer for
 * SessionState. showCalendar collects the view model's state flow and passes each value to
 * showContent. showContent chooses between the event view, the calendar chooser and a close
 * button, depending on which data is loaded. The companion's serializer is the instance that the
 * preferences DataStore uses.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Card as CardComponent
import androidx.datastore.core.Serializer
import androidx.compose.material3.Button as AppButtons
import app.ui5.collectStateFlowAsState
import com.belvitra.calendar.CalendarViewModel
import com.google.protobuf.CodedOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min

class CalendarScreen : Serializer<SessionState>{
    companion object {
        @JvmField
        val instance = CalendarScreen()

        @JvmField
        val serializer = CalendarScreen()
    }

    @Composable
    fun showCalendar(model: CalendarViewModel, produce: (CalendarAction) -> Unit){
        showContent(model.stateModel.state.collectStateFlowAsState().value, produce)
    }

    @Composable
    fun showContent(state: CalendarState, produce: (CalendarAction) -> Unit){
        when {
            state.eventInstances != null -> CardComponent(modifier = Modifier.fillMaxSize()) {
                // A calendar kept from an earlier visit shows its events before (without) the
                // calendars loading.
                CalendarSelected(state.calendar, state.calendars.orEmpty(), state.eventInstances, produce)
            }
            // This branch is reached only when no events are loaded.
            state.calendars != null -> CardComponent(modifier = Modifier.fillMaxSize()) {
                CalendarChooser(state.calendars, produce)
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With neither events nor calendars, the only action offered sends
                    // CalendarClose.
                    AppButtons(onClick = { produce(CalendarClose) }, content = errorLambda)
                }
            }
        }
    }

    /**
     * DataStore uses this value when the file does not exist yet.
     */
    override val defaultValue: SessionState
        get() = SessionState.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SessionState {
        return SessionState.parseFrom(input)
    }

    override suspend fun writeTo(
        t: SessionState,
        output: OutputStream,
    ) {
        // Buffer at most 4096 bytes.
        val bufferSize: Int = min(t.serializedSize, 4096)
        // A 300-byte message gets a 300-byte buffer, while a 10,000-byte message is written
        // through a 4096-byte buffer.
        val codedOutput = CodedOutputStream.newInstance(output, bufferSize)
        t.writeTo(codedOutput)
        // Push any bytes still buffered to the stream.
        codedOutput.flush()
    }
}
