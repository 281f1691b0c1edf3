/*
 * Function object that maps a constraint controller to the simple name of its runtime class, with
 * one shared instance in SIMPLE_NAME.
 */
package app.work.constraints

import work.constraints2.ConstraintController

internal class SimpleNameMapper : (ConstraintController<*>) -> String? {

    override fun invoke(controller: ConstraintController<*>): String? {
        return controller.javaClass.simpleName
    }

    companion object {
        val SIMPLE_NAME = SimpleNameMapper()
    }
}
