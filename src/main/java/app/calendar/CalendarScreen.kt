package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.codec2.CardComponent
import app.flow.Serializer
import app.ui5.AppButtons
import app.ui5.collectStateFlowAsState
import com.belvitra.calendar.CalendarViewModel
import com.google.protobuf.CodedOutputStream
import homesafe.tracking.ui.ReloadLambda
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min

/**
 * Serves both as the calendar UI and as the DataStore serializer for SessionState.
 */
class CalendarScreen : Serializer<SessionState>{
    companion object {
        @JvmField
        val instance = CalendarScreen()

        @JvmField
        val serializer = CalendarScreen()
    }

    @Composable
    fun showCalendar(model: CalendarViewModel, produce: (CalendarEvent) -> Unit){
        showContent(collectStateFlowAsState(model.stateModel.state).value, produce)
    }

    @Composable
    fun showContent(state: CalendarState, produce: (CalendarEvent) -> Unit){
        // eventInstances is checked before calendars, so loaded events take precedence over the
        // calendar chooser.
        when {
            state.eventInstances != null -> CardComponent(modifier = Modifier.fillMaxSize()) {
                // Events are only shown after calendars have loaded, so calendars must be non-null
                // here or this throws.
                CalendarSelected(state.calendar, state.calendars!!, state.eventInstances, produce)
            }
            state.calendars != null -> CardComponent(modifier = Modifier.fillMaxSize()) {
                CalendarChooser(state.calendars, produce)
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Shown while neither calendars nor events are loaded; the button sends a
                    // reload through produce.
                    AppButtons(onClick = ReloadLambda(2, produce), content = errorLambda)
                }
            }
        }
    }

    override val defaultValue: SessionState
        get() = SessionState.getDefaultInstance()

    /**
     * Malformed bytes make parseFrom throw instead of returning a default.
     */
    override fun readFrom(input: InputStream): SessionState {
        return SessionState.parseFrom(input)
    }

    override fun writeTo(
        t: SessionState,
        output: OutputStream,
    ) {
        // Buffer at most 4096 bytes.
        val bufferSize: Int = min(t.serializedSize, 4096)
        // A 300-byte message gets a 300-byte buffer; a 10000-byte message still uses 4096.
        val codedOutput = CodedOutputStream.newInstance(output, bufferSize)
        t.writeTo(codedOutput)
        // Push any bytes still buffered to the stream.
        codedOutput.flush()
    }
}
