package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads a value from a file on disk through a parser. Once closed, further reads fail.
 */
class FileBackedSource<T>(
    /** The file to read from. */
    val file: File,
    /** How to parse the file's contents. */
    val parser: FileParser<T>
) : CloseableReader<T> {
    private val closed = AtomicBoolean(false)

    override fun close() {
        closed.set(true)
    }

    override suspend fun read(): T {
        if (closed.get()) {
            throwIllegalState("This scope has already been closed.")
        }

        val inputStream = try {
            file.inputStream()
        } catch (error: FileNotFoundException) {
            null
        }

        if (inputStream != null) {
            try {
                return inputStream.use { parser.parse(it) }
            } catch (error: FileNotFoundException) {
                // The file went missing while it was being read; fall through to the fallback below.
            }
        }

        // Read the file again if it exists now, otherwise use the parser's default value.
        return if (file.exists()) {
            file.inputStream().use { parser.parse(it) }
        } else {
            parser.defaultValue()
        }
    }
}
