/*
 * Reads the whole payload as little-endian 32-bit ints; 1 to 3 leftover bytes are ignored, so 10
 * bytes give 2 values.
 */
package app.ble2;

import app.helpers.ValueStore;

public final class IntArrayParser extends ValueStore {
   public final int[] values;

   public IntArrayParser(byte[] data) throws MalformedDataException {
      super(data);
      this.values = new int[((BitBuffer)this.backing).remaining() / 4];

      for (int i = 0; i < this.values.length; i++) {
         this.values[i] = ((BitBuffer)this.backing).readInt();
      }
   }
}
