package ss.com.reslib.helper;

/**
 * Image size specifications.
 */
public class AdjustHelper {
    public enum Specification {
        /**
         * Sole constant; a new one needs a case in every switch over this enum.
         */
        SP_DEF
    }
}
