package app.calnolin.ui

import app.activity.ActionSource
import app.activity.BaseRequestHandler
import app.activity.SessionStore
import app.data.models.GpsDevice

class SequentialEmitContinuation(val source: ActionSource, val sink: SessionStore) {
    suspend fun emit(item: GpsDevice) {
        (source as BaseRequestHandler).runWith(StateMapper(item, 0))
        sink.collect(StateMapper(item, 1))
    }
}
