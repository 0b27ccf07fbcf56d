/*
 * A checked Exception for ad errors, created empty, from a message, or from a cause.
 */
package ads;

public class AdException extends Exception {
    public AdException() {
    }
    
    public AdException(AdLoadError loadAdError) {
        super();
    }

    public AdException(String message) {
        super(message);
    }

    public AdException(Throwable cause) {
        super(cause);
    }
}
