/*
 * Contract for a source that can report its total size in bytes.
 */
package app.io;

public interface SizedSource {
   long byteLength();
}
