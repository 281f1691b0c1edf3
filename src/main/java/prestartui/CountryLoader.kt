package prestartui

import app.activity.BaseRepository
import app.calnolin.ui.SelectorStateFactory

/** The vehicle selector's state: the vehicles, the one chosen first ([initialValue]) and what takes a choice ([producer]). */
class CountryLoader(repository: BaseRepository, initialValue: Any?, producer: suspend (Any?) -> Unit) :
    SelectorStateFactory(repository, initialValue, producer)
