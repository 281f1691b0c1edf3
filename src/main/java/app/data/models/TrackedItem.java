package app.data.models;

import android.os.Parcelable;
import oc.i_2;

@i_2
public interface TrackedItem extends Parcelable {
   /**
    * Points at the shared TrackedItemCompanion.INSTANCE rather than creating a companion.
    */
   TrackedItemCompanion Companion = TrackedItemCompanion.INSTANCE;

   long getId();

   int getPriority();
}
