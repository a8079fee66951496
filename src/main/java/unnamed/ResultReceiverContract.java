/*
 * Binder interface contract whose descriptor string is built by replacing each dollar sign with a
 * dot.
 */
package unnamed;

import android.os.IInterface;

public interface ResultReceiverContract extends IInterface {
	public static final String RESULT_RECEIVER_DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
