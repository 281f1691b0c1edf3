/*
 * Abstract Parcelable root with no members; subclasses must supply describeContents and
 * writeToParcel.
 */
package app.data.models;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
