package app.ui5

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object NavIcons {
    /**
     * Null until the first build; every later call returns this same instance.
     */
    var arrowBackIcon: b1.f_2? = null

    // Builds the back-arrow vector once and caches it.
    fun buildArrowBack(): b1.f_2 {
        arrowBackIcon?.let { return it }
        val builder = b1.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
        val emptyPath = b1.I_2.a
        val fill = V0.S_2(V0.t_2.b)
        val pathBuilder = Z.I0_2(1)
        pathBuilder.i(20.0f, 11.0f)
        val nodes = pathBuilder.d
        nodes.add(b1.l(7.83f))
        pathBuilder.h(5.59f, -5.59f)
        pathBuilder.g(12.0f, 4.0f)
        pathBuilder.h(-8.0f, 8.0f)
        pathBuilder.h(8.0f, 8.0f)
        pathBuilder.h(1.41f, -1.41f)
        pathBuilder.g(7.83f, 13.0f)
        nodes.add(b1.l(20.0f))
        pathBuilder.n(-2.0f)
        pathBuilder.a()
        b1.e_2.a(builder, nodes, fill)
        return builder.b().also { arrowBackIcon = it }
    }
}

// Reads the remaining content of the channel into a byte array and wraps it with the call's parts.
suspend fun Na.c_2.fetchAndWrap(): Na.f_2 {
    val channel = e().b()
    // The block either returns the packet at once or suspends, and the continuation it receives is
    // not intercepted.
    val packet = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> app.codec2.O3_2.a(channel, continuation) }
    // A packet of any other type fails here with a ClassCastException.
    val bytes = pb.i_2.a(packet as pb.e_2)
    return Na.f_2(d, c(), e(), bytes)
}
