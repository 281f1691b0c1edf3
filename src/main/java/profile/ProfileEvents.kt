package profile

import app.flow2.EventBus
import app.flow2.EventStore
import com.belvitra.signup.ProfileEvent

/** The profile screen's event bus (what ProfileViewModel calls its event model). */
typealias ProfileEvents = EventBus<ProfileEvent>

/** The profile screen's store: its state, reduced from the events on [ProfileEvents]. */
typealias ProfileModel = EventStore<ProfileEvent, ProfileContentState>
