/*
 * Continuation object for a deep-recursive computation: a stores the next continuation and its
 * argument, and resumeWith clears the continuation and records the outcome. It runs with an empty
 * coroutine context.
 */
package app.compose2;

import kotlin.DeepRecursiveScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import recursion.RecursiveCall;
import recursion.RecursiveFunction;

public final class RecursiveScopeContinuation extends DeepRecursiveScope implements Continuation {
   public RecursiveFunction scope;
   public Continuation continuation;
   public Unit result;
   public Object outcome;

   public RecursiveScopeContinuation(int i) {
      super(i);
   }

   @Override
   public final CoroutineContext getContext() {
      // An empty context means resumption carries no dispatcher or other elements.
      return EmptyCoroutineContext.INSTANCE;
   }

   @Override
   public final void resumeWith(Object result) {
      this.continuation = null;
      this.outcome = result;
   }

   /**
    * Only records cont and value; it neither runs the step nor returns the suspension marker it
    * reads.
    */
   @Override
   public final void a(Unit value, RecursiveCall cont) {
      this.continuation = cont;
      this.result = value;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
