/*
 * Immutable pair of long offsets compared by value. Two ranges are equal only when both start and
 * end match, and hashCode mixes the same two fields.
 */
package app.media;

public final class ByteRange {
   public final long start;
   public final long end;

   public ByteRange(long start, long end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if(this == other) {
         equal = true;
      } else if(!(other instanceof ByteRange)) {
         equal = false;
      } else {
         ByteRange range = (ByteRange)other;
         if(this.start != range.start) {
            equal = false;
         } else {
            equal = true;
            if(this.end != range.end) {
               equal = false;
            }
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      int startHash = Long.hashCode(this.start);
      // Example: start 5 and end 10 give 5 * 31 + 10 = 165, since Long.hashCode of a small
      // non-negative long is the value itself.
      return startHash * 31 + Long.hashCode(this.end);
   }

   @Override
   public String toString() {
      return "ByteRange(start=" + this.start + ", end=" + this.end + ")";
   }
}
