// Stand-in for R8's Ia.b_2 = Hilt's GeneratedComponentManager, under the name a() that its
// implementers override for generatedComponent().
package Ia

import dagger.hilt.internal.GeneratedComponentManager

interface b_2 : GeneratedComponentManager<Any> {
    fun a(): Any

    override fun generatedComponent(): Any = a()
}
