package app.setup.screen

import ec.V_2

// Waits 500 ms, then hands the field's current text to the state's callback.
suspend fun delayedInvoke(state: ScreenState, item: u4.o_2) {
    // The text is read after the delay, not when the job starts.
    V_2.b(500L)
    state.perform.invoke(SetReference(item.a()))
}
