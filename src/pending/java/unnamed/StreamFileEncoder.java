/*
 * Copies an input stream into a file through a 64 KiB byte buffer borrowed from a shared array
 * pool, reporting success as a boolean. The mode fixed at construction picks the branch: mode 0
 * first hands the work to an encoder stored in the options, mode 1 copies the bytes as they are,
 * and any other value copies them through an encrypting wrapper. In every copying branch the
 * buffer goes back to the pool and the file stream is closed, whether the copy succeeds or fails.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamFileEncoder implements Encoder2 {
    /**
     * Read on every call and never changed; 0 and 1 select their own branches, and every other
     * value, negatives included, falls to the encrypting branch.
     */
    public final int mode;
    public final ArrayPool arrayPool;

    public StreamFileEncoder(ArrayPool n, int i) {
        this.mode = i;
        this.arrayPool = n;
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        int mode = this.mode;
        boolean success = true;
        OutputStream outputStream = null;
        // The pool is asked for arrays by element class, so this key makes it hand back a byte
        // array.
        Class bufferClass = byte[].class;
        ArrayPool pool = this.arrayPool;
        switch (mode) {
            case 0: {
                InputStream inputStream = (InputStream)data;
                // An encoder supplied through the options takes precedence over the plain copy.
                Encoder2 encoder = (Encoder2)options.get(OptionKeys.STREAM_ENCODER);
                // Delegating returns before any buffer is borrowed, so there is nothing to give
                // back to the pool on this path.
                if (encoder != null) {
                    boolean result = encoder.encode(inputStream, file, options);
                    return result;
                }
                // 0x10000 is 65536, so each read moves at most 65536 bytes; a 150000-byte input
                // takes three reads (65536, 65536, 18928) before read returns -1.
                byte[] buffer = (byte[])pool.get(0x10000, bufferClass);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    outputStream = fileOutputStream;
                    while(true) {
                        int read = inputStream.read(buffer);
                        if(read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Closing inside the try means a failure to flush on close is caught below and
                    // turns the result into false.
                    fileOutputStream.close();
                }
                catch(IOException iOException) {
                    // Level 3 is Log.DEBUG, so the exception is only logged when debug logging is
                    // enabled for this tag.
                    if(Log.isLoggable("RegisterEncoder", 3)) {
                        Log.d("RegisterEncoder", "Failed to encode data onto the OutputStream", iOException);
                    }
                    success = false;
                }
                finally {
                    // Null only when opening the file threw; otherwise this closes the stream
                    // after a failed read or write, and after a normal close it has no further
                    // effect.
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch(IOException unused_ex) {
                        }
                    }

                    // Returned on success and failure alike, since the pool expects borrowed
                    // arrays back.
                    pool.put(buffer);
                }

                // True only when the input reached its end and the file closed without error.
                return success;
            }
            case 1: {
                InputStream inputStream = (InputStream)data;
                byte[] buffer = (byte[])pool.get(0x10000, bufferClass);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    outputStream = fileOutputStream;
                    while(true) {
                        int read = inputStream.read(buffer);
                        if(read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();
                }
                catch(IOException iOException) {
                    if(Log.isLoggable("StreamEncoder", 3)) {
                        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", iOException);
                    }
                    success = false;
                }
                finally {
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch(IOException unused_ex) {
                        }
                    }

                    pool.put(buffer);
                }

                return success;
            }
            default: {
                InputStream inputStream = (InputStream)data;
                // The data is encrypted while it is copied into the file.
                EncryptingStream encryptingStream = new EncryptingStream(inputStream);
                // Unlike the failure log, this info message is written on every call that reaches
                // this branch.
                Log.i("ZOE_IMG_LOG", "by ZOEStreamEncoder encrypt data");
                byte[] buffer = (byte[])pool.get(0x10000, bufferClass);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    outputStream = fileOutputStream;
                    while(true) {
                        // Bytes come from the wrapper rather than the raw input, so the file holds
                        // what the wrapper produces, not the original data.
                        int read = encryptingStream.read(buffer, 0, buffer.length);
                        if(read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();
                }
                catch(IOException iOException) {
                    if(Log.isLoggable("ZOEStreamEncoder", 3)) {
                        Log.d("ZOEStreamEncoder", "Failed to encode data onto the OutputStream", iOException);
                    }
                    success = false;
                }
                finally {
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch(IOException unused_ex) {
                        }
                    }

                    pool.put(buffer);
                }

                // As in the other branches, false means the file may hold only part of the data.
                return success;
            }
        }
    }
}
