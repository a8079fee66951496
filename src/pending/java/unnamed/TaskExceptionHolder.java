/*
 * Base class that fixes its exception at construction. It uses the given exception, or when none
 * is given, an ApiException2 built from a status that depends on the source.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class TaskExceptionHolder {
    public final Exception exception;

    public TaskExceptionHolder(TaskSource source, Exception exception) {
        super();
        if(exception == null) {
            // Cancellation is checked before statusCode, so a canceled source with status 64 gets
            // Status.i.
            if(source.isCanceled()) {
                this.exception = ApiException2.fromStatus(Status.i);
                return;
            }

            if(source.statusCode == 64) {
                this.exception = ApiException2.fromStatus(Status.g);
                return;
            }

            // With no exception given and neither condition met, the exception stays null.
            this.exception = null;
            return;
        }

        this.exception = exception;
    }
}
