/*
 * Reads and writes little-endian values over a byte array using two cursors: position, the next
 * byte index, and bitOffset, the bits already used in the byte just before it. readInt, readShort
 * and readBytes move only position and ignore bitOffset. readBits and writeBits pack fields from
 * the low bit of each byte upward and advance position whenever they start a new byte. Reads check
 * bounds and throw MalformedDataException, while writes assume the array already has room.
 */
package app.ble2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class BitBuffer {
   public byte[] data;
   public int position;
   /**
    * Counts the bits of data[position - 1] already consumed or filled; 0 means the next bit call
    * starts a fresh byte at position.
    */
   public int bitOffset;

   public int readUnsignedByte() throws MalformedDataException {
      int pos = this.position;
      if (pos >= this.data.length) {
         throw new MalformedDataException();
      } else {
         this.position++;
         return this.data[pos] & 255;
      }
   }

   /**
    * There is no room check here; an array too short makes System.arraycopy throw
    * IndexOutOfBoundsException.
    */
   public void writeBytes(byte[] v) {
      System.arraycopy(v, 0, this.data, this.position, v.length);
      this.position = this.position + v.length;
   }

   public byte[] readBytes(int length) throws MalformedDataException {
      int pos = this.position;
      if (pos + length > this.data.length) {
         throw new MalformedDataException();
      } else {
         byte[] r = Arrays.copyOfRange(this.data, pos, pos + length);
         this.position += length;
         return r;
      }
   }

   public boolean readBoolean() throws MalformedDataException {
      return this.readBits(1) != 0L;
   }

   /**
    * Fields wider than 8 bits are read low byte first by recursion: a 12-bit read takes 8 bits,
    * then 4 more bits shifted left by 8 and ORed on top.
    */
   public long readBits(int numBits) throws MalformedDataException {
      if (numBits > 8) {
         long bits = this.readBits(8);
         return bits | this.readBits(numBits - 8) << 8;
      } else {
         int r;
         int previous;
         // With no partial byte, the field starts at bit 0 of the next byte; a full 8-bit read
         // leaves bitOffset at 0.
         if (this.bitOffset == 0) {
            if (this.position >= this.data.length) {
               throw new MalformedDataException();
            }

            this.position++;
            r = this.data[this.position - 1] & 255;
            r &= (1 << numBits) - 1;
            if (numBits != 8) {
               this.bitOffset = numBits;
            }
         } else {
            // Continues inside the last byte. For example, with bitOffset 6 and numBits 4, bits 6
            // and 7 come from here, then the low 2 bits of the next byte are shifted up by 2,
            // leaving bitOffset at 2.
            previous = this.data[this.position - 1] & 255;
            r = previous >> this.bitOffset;
            r &= (1 << numBits) - 1;
            if (this.bitOffset + numBits > 8) {
               if (this.position >= this.data.length) {
                  throw new MalformedDataException();
               }

               this.position++;
               r |= (this.data[this.position - 1] & 255) << 8 - this.bitOffset;
               r &= (1 << numBits) - 1;
               this.bitOffset = this.bitOffset + numBits - 8;
            } else {
               this.bitOffset += numBits;
            }
         }

         // A field that ends exactly on a byte boundary resets the bit cursor, so the next call
         // starts a new byte.
         if (this.bitOffset == 8) {
            this.bitOffset = 0;
         }

         return r;
      }
   }

   /**
    * Masks v to numBits, then writes whole low bytes first, mirroring readBits. Bits added to a
    * partly filled byte are ORed in, so that byte's upper bits must still be zero.
    */
   public void writeBits(int numBits, long v) {
      for (v &= (1L << numBits) - 1L; numBits > 8; v = v >>> 8) {
         this.writeBits(8, v & 255L);
         numBits -= 8;
      }

      if (numBits != 0) {
         if (this.bitOffset == 0) {
            this.data[this.position] = (byte)v;
            this.position++;
            this.bitOffset += numBits;
         } else {
            this.data[this.position - 1] = (byte)(this.data[this.position - 1] | v << this.bitOffset);
            if (this.bitOffset + numBits > 8) {
               this.data[this.position] = (byte)(v >>> 8 - this.bitOffset);
               this.position++;
               this.bitOffset = this.bitOffset + numBits - 8;
            } else {
               this.bitOffset += numBits;
            }
         }
      }

      if (this.bitOffset == 8) {
         this.bitOffset = 0;
      }
   }

   /**
    * Writes a whole byte holding 1 or 0 and leaves bitOffset unchanged.
    */
   public void writeBoolean(boolean v) {
      this.data[this.position] = (byte)(v ? 1 : 0);
      this.position++;
   }

   /**
    * Assembles the value low byte first; bytes 01 02 00 00 give 0x0201, which is 513.
    */
   public int readInt() throws MalformedDataException {
      int pos = this.position;
      if (pos + 4 > this.data.length) {
         throw new MalformedDataException();
      } else {
         int b1 = this.data[pos] & 255;
         pos++;
         int b2 = (this.data[pos] & 255) << 8;
         pos++;
         int b3 = (this.data[pos] & 255) << 16;
         pos++;
         int b4 = (this.data[pos] & 255) << 24;
         this.position += 4;
         return b4 | b3 | b2 | b1;
      }
   }

   /**
    * Writes the low byte first to match readInt, and does not check that four bytes of room
    * remain.
    */
   public void writeInt(int v) {
      int pos = this.position;
      this.data[pos] = (byte)(v & 0xFF);
      pos++;
      this.data[pos] = (byte)(v >> 8 & 0xFF);
      pos++;
      this.data[pos] = (byte)(v >> 16 & 0xFF);
      pos++;
      this.data[pos] = (byte)(v >> 24 & 0xFF);
      this.position += 4;
   }

   /**
    * Gives the bytes from position to the end; the result is negative only if position was moved
    * past the array, and that case throws.
    */
   public int remaining() throws MalformedDataException {
      int r = this.data.length - this.position;
      if (r < 0) {
         throw new MalformedDataException();
      } else {
         return r;
      }
   }

   /**
    * Overwrites byte 0 regardless of the cursors and leaves position and bitOffset alone.
    */
   public void writeHeaderByte(int b) {
      this.data[0] = (byte)b;
   }

   /**
    * Returns an unsigned 16-bit value from 0 to 65535 with no sign extension.
    */
   public int readShort() throws MalformedDataException {
      int pos = this.position;
      if (pos + 2 > this.data.length) {
         throw new MalformedDataException();
      } else {
         int b1 = this.data[pos] & 255;
         pos++;
         int b2 = (this.data[pos] & 255) << 8;
         this.position += 2;
         return b2 | b1;
      }
   }

   public void writeShort(int v) {
      int pos = this.position;
      this.data[pos] = (byte)(v & 0xFF);
      pos++;
      this.data[pos] = (byte)(v >> 8 & 0xFF);
      this.position += 2;
   }

   /**
    * Decodes exactly length bytes as UTF-8; invalid sequences become replacement characters rather
    * than an error.
    */
   public String readString(int length) throws MalformedDataException {
      byte[] bytes = this.readBytes(length);
      return new String(bytes, StandardCharsets.UTF_8);
   }
}
