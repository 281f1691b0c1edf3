package app.support.ui

import hc.u0

/**
 * Star projection: any element type of the flow is accepted.
 */
class MiscEndpointStore(val miscEndpointFlow: u0<*>)
