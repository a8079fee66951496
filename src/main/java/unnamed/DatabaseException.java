/*
 * An SQLException subclass that only passes its message to the parent.
 */
package unnamed;

import android.database.SQLException;

public final class DatabaseException extends SQLException {
   public DatabaseException(String error) {
      super(error);
   }
}
