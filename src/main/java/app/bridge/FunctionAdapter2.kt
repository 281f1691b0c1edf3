package app.bridge

import kotlin.jvm.internal.FunctionReferenceImpl

// Adapts a bound one-argument function reference to a suspend function type.
// The continuation is not used; the receiver's result is returned directly.
class FunctionAdapter2(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(p0: Any?): Any? {
        // Never suspends; throws ClassCastException if the receiver is not a one-argument
        // function.
        return (receiver as (Any?) -> Any?).invoke(p0)
    }

}
