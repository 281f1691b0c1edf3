/*
 * Holds a null check over the first count array elements, and a factory that combines a name, an
 * optional B2.a_2 and values from D2 and ec into a D2.b_2.
 */
package app.coroutines

object CoroutineHelpers {
    fun requireNonNullElements(count: Int, elements: Array<out Any?>) {
        // Only indices below count are checked, so count must not exceed elements.size; the first
        // null found throws with its index.
        for (index in 0 until count) if (elements[index] == null) throw NullPointerException("at index $index")
    }
    fun newNamedScope(
        name		: String,
        Bl	: B2.a_2?)	: D2.b_2
	{
        val initializer	= D2.a_2.d
        val context		= ec.a0_2.c + ec.N_2.d()
        val scope		= ec.K_2.a(context)
        return D2.b_2(name, Bl, initializer, scope)
    }
}
