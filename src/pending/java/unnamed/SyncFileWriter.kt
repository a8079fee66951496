/*
 * Serializes an object over the whole backing file and syncs it to storage before the stream
 * closes. Once the source is closed, calls throw IllegalStateException.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

class SyncFileWriter(file: File, parser: DataSerializer) : FileBackedSource(file, parser) {
    suspend fun writeAndSync(obj: Any?) {
        if (closed.get()) {
            error("This scope has already been closed.")
        }
        FileOutputStream(file).use { fos ->
            val log = OutputStreamWrapper(fos)
            parser.writeTo(obj, log)
            val descriptor = fos.fd
            descriptor.sync()
        }
    }
}
