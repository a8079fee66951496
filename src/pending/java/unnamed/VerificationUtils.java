/*
 * Holds one static Logger3 shared by all users of this class.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final Logger3 logger = new Logger3("PhoneskyVerificationUtils", 4);
}
