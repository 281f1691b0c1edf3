/*
 * Lazy value for which concurrent first calls may each run the initializer, but only the first
 * result stored by compare-and-set is kept. Every caller, including those whose own result was
 * dropped, then returns that stored value. The sentinel UNINITIALIZED_VALUE marks the unset state,
 * and toString never triggers initialization.
 */
package app.compose2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.SafePublicationLazyImpl;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class PublicationSafeLazy implements Lazy, Serializable {
   public static final AtomicReferenceFieldUpdater VALUE_UPDATER;
   public volatile Function0 initializer;
   // Named "e" because VALUE_UPDATER looks the field up by that name.
   public volatile Object e = UNINITIALIZED_VALUE.INSTANCE;

   static {
      new SafePublicationLazyImpl.Companion(0);
      VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(PublicationSafeLazy.class, Object.class, "e");
   }

   @Override
   public final boolean isInitialized() {
      return this.e != UNINITIALIZED_VALUE.INSTANCE;
   }

   @Override
   public final Object getValue() {
      Object value = this.e;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (value != uninitialized) {
         return value;
      }

      Function0 initializer = this.initializer;
      if (initializer != null) {
         Object newValue = initializer.invoke();
         AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
         // Retries only while the field still holds the sentinel; once another thread wins, its
         // value is returned below and this thread's result is discarded.
         do {
            if (updater.compareAndSet(this, uninitialized, newValue)) {
               // Drops the initializer after a successful store so it can be garbage collected and
               // is never run again.
               this.initializer = null;
               return newValue;
            }
         } while (updater.get(this) == uninitialized);
      }

      return this.e;
   }

   @Override
   public final String toString() {
      // Does not trigger initialization; before a value exists it returns the fixed message.
      return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
   }
}
