/*
 * Holds several small derived values behind one Function0, chosen by kind, and each invoke reads
 * valueState and stateSource anew. Kind 0 tests a risk assessment's questions against a map of
 * entries, and kinds 1 and 2 gate a device feature on a positive count and the organisation's
 * features. Kind 3 picks a reminder, and any other kind, including the 4 set by the two-argument
 * constructor, finds the action for the quick check-in type.
 */
package app.compose;

import C0.i0_2;
import C0.l1_2;

import account.AccountType;

import app.data.models.Action;
import app.data.models.Activity2;
import app.data.models.CheckInActionType;
import app.data.models.CheckInsConfig;
import app.data.models.Features;
import app.data.models.Organisation;
import app.data.models.ParcelableBase;
import models.RiskAssessment;
import app.data.models.Settings2;
import app.data.models.Trackable;
import app.data.models.TrackedItem;

import reminder.Reminder;

import app.calnolin.ui.TripCoordinator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

public final class StateSelector implements Function0 {
   public final int kind;
   public final i0_2 stateSource;
   public final l1_2 valueState;

   public StateSelector(i0_2 stateSource, l1_2 valueState) {
      this.kind = 4;
      this.stateSource = stateSource;
      this.valueState = valueState;
   }

   public StateSelector(l1_2 valueState, i0_2 stateSource, int kind) {
      this.kind = kind;
      this.valueState = valueState;
      this.stateSource = stateSource;
   }

   public StateSelector(TripCoordinator coordinator, l1_2 valueState, i0_2 stateSource, int kind) {
      this.kind = kind;
      this.valueState = valueState;
      this.stateSource = stateSource;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // true when every question has an active answer
            Iterator questions = ((RiskAssessment)this.valueState.getValue()).questions.iterator();
            boolean complete = true;
            while (questions.hasNext()) {
               TrackedItem question = (TrackedItem)questions.next();
               // Once one question fails, the map is no longer scanned and complete stays false
               // for the rest; an empty question list returns true.
               if (complete) {
                  Trackable match = null;
                  for (Object value : ((Map)this.stateSource.getValue()).values()) {
                     // Only the first value in the map's iteration order whose getLastSeen equals
                     // the question id is checked, so an inactive first match fails the question
                     // even if a later match is active. Example: questions 5 and 7, with the entry
                     // for 5 active and the one for 7 inactive, give false.
                     if (((Trackable)value).getLastSeen() == question.getId()) {
                        match = (Trackable)value;
                        break;
                     }
                  }

                  if (match != null && match.isActive()) {
                     continue;
                  }
               }

               complete = false;
            }

            return complete;
         }
         case 1: {
            boolean enabled;
            // A count of zero or less disables the feature without consulting the organisation.
            if (((Number)this.valueState.getValue()).intValue() > 0) {
               Organisation organisation = (Organisation)this.stateSource.getValue();
               Features features;
               Boolean gpsDevices;
               if (organisation != null && (features = organisation.features) != null && (gpsDevices = features.gpsDevices) != null) {
                  enabled = gpsDevices;
               } else {
                  // A missing organisation, features object or gpsDevices flag falls back to the
                  // personal account default.
                  enabled = AccountType.PERSONAL.defaultGpsDevices();
               }
            } else {
               enabled = false;
            }

            return enabled;
         }
         case 2: {
            boolean enabled;
            if (((Number)this.valueState.getValue()).intValue() > 0) {
               Organisation organisation = (Organisation)this.stateSource.getValue();
               Features features;
               Boolean pairedDevices;
               if (organisation != null && (features = organisation.features) != null && (pairedDevices = features.pairedDevices) != null) {
                  enabled = pairedDevices;
               } else {
                  // Same fallback chain as case 1, for pairedDevices.
                  enabled = AccountType.PERSONAL.defaultPairedDevices();
               }
            } else {
               enabled = false;
            }

            return enabled;
         }
         case 3: {
            // first reminder not dismissed whose offset exceeds the time remaining
            Iterator reminders = ((List)this.valueState.getValue()).iterator();
            while (reminders.hasNext()) {
               Reminder reminder = (Reminder)reminders.next();
               // Reminders are tested in list order and the first match is returned; with no
               // current activity none can match, and null comes back.
               if (!reminder.dismissed) {
                  Activity2 activity = (Activity2)this.stateSource.getValue();
                  if (activity != null && Duration.c(activity.getTimeRemaining(), reminder.offset) < 0) {
                     return reminder;
                  }
               }
            }

            return null;
         }
         default: {
            // action matching the configured quick check-in type
            Organisation organisation = (Organisation)this.stateSource.getValue();
            Object found = null;
            // Null is returned when organisation, settings or the check-in config is absent, when
            // quick check-in is off or has no type, or when the action list is null.
            if (organisation != null) {
               Settings2 settings = organisation.settings;
               if (settings != null) {
                  CheckInsConfig config = settings.checkInsConfig;
                  if (config != null) {
                     CheckInActionType type;
                     if (config.quickCheckInEnabled) {
                        type = config.quickCheckInType;
                     } else {
                        type = null;
                     }

                     if (type != null) {
                        List actions = (List)this.valueState.getValue();
                        if (actions != null) {
                           for (Object item : actions) {
                              ParcelableBase candidate = (ParcelableBase)item;
                              Action action;
                              // Items that are not an Action are skipped, because their null type
                              // never equals the configured type, which is non-null here.
                              if (candidate instanceof Action) {
                                 action = (Action)candidate;
                              } else {
                                 action = null;
                              }

                              if ((action != null ? action.type : null) == type) {
                                 found = item;
                                 break;
                              }
                           }

                           // The first Action in list order with that type wins; if none matches,
                           // found is still null.
                           return (ParcelableBase)found;
                        }
                     }
                  }
               }
            }

            return found;
         }
      }
   }
}
