/*
 * Parses a 4-byte version followed by 7-byte packed records, turning each record into a
 * TimedRecord with a millisecond timestamp.
 */
package app.ble2;

import app.helpers.ValueStore;

public final class RecordListParser extends ValueStore {
   public final int version;
   public final TimedRecord[] records;

   public RecordListParser(byte[] data) throws MalformedDataException {
      super(data);
      this.version = ((BitBuffer)this.backing).readInt();
      // Each record is 56 bits: a 48-bit tick count, a 4-bit index, two flags and 2 padding bits.
      // Trailing bytes short of a full record are ignored, and a payload without one whole record
      // after the version throws.
      this.records = new TimedRecord[((BitBuffer)this.backing).remaining() / 7];
      if (this.records.length == 0) {
         throw new MalformedDataException();
      } else {
         for (int i = 0; i < this.records.length; i++) {
            long offset = ((BitBuffer)this.backing).readBits(48);
            int index = (int)((BitBuffer)this.backing).readBits(4);
            boolean valid = ((BitBuffer)this.backing).readBoolean();
            boolean flagged = ((BitBuffer)this.backing).readBoolean();
            ((BitBuffer)this.backing).readBits(2);
            TimedRecord record = new TimedRecord();
            // Ticks of a 32768 Hz clock converted to milliseconds.
            record.timestamp = offset * 1000L / 32768L;
            record.index = index;
            record.isValid = valid;
            record.isFlagged = flagged;
            this.records[i] = record;
         }
      }
   }
}
