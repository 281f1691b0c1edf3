/*
 * Plain holder for one decoded record; the record list parser does not set extra.
 */
package app.ble2;

public final class TimedRecord {
   public long timestamp;
   public int index;
   public int extra;
   public boolean isValid;
   public boolean isFlagged;
}
