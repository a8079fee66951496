/*
 * Streams the bytes of one element stored in a QueueFile, starting four bytes past the element's
 * position and stopping after its length. Both read methods move readPosition through
 * wrapPosition, which keeps offsets inside the queue's file, and decrement remaining; once nothing
 * is left they return -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class QueueFileInputStream extends InputStream {
   public final QueueFile queue;
   public int readPosition;
   public int remaining;

   public QueueFileInputStream(QueueFile queue, CrashReporter element) {
      this.queue = queue;
      this.readPosition = queue.wrapPosition(element.position + 4);
      this.remaining = element.length;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      if (buffer == null) {
         CameraLog.reportNullArgument("buffer");
         return 0;
      } else if ((offset | length) >= 0 && length <= buffer.length - offset) {
         int available = this.remaining;
         if (available > 0) {
            int count = length;
            if (length > available) {
               count = available;
            }

            int position = this.readPosition;
            QueueFile queue = this.queue;
            queue.readBuffer(position, buffer, offset, count);
            this.readPosition = queue.wrapPosition(this.readPosition + count);
            this.remaining -= count;
            length = count;
         } else {
            length = -1;
         }

         return length;
      } else {
         throw new ArrayIndexOutOfBoundsException();
      }
   }

   @Override
   public final int read() throws IOException {
      RandomAccessFile file = this.queue.file;
      int result;
      if (this.remaining == 0) {
         result = -1;
      } else {
         file.seek((long)this.readPosition);
         result = file.read();
         QueueFile queue = this.queue;
         this.readPosition = queue.wrapPosition(this.readPosition + 1);
         --this.remaining;
      }

      return result;
   }
}
