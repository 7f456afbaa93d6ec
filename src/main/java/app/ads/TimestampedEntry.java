/*
 * Holds a name, a timestamp and a TextBuffer built from the text and size given.
 */
package app.ads;

public final class TimestampedEntry {
   public final Buffers.TextBuffer entry;
   public final long timestamp;
   public final String name;

   public TimestampedEntry(long timestamp, String name, String text, int size) {
      this.name = name;
      this.timestamp = timestamp;
      this.entry = new Buffers.TextBuffer(text, size, 3);
   }
}
