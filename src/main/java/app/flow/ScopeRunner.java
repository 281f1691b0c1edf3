/*
 * Contract for launching a two-argument block and exposing a ValueFlow.
 */
package app.flow;

import flows.ValueFlow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScopeRunner {

    Object launch(Function2 block, Continuation ct);

    ValueFlow getScope();

}
