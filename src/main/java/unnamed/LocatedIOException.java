/*
 * An IOException that carries an optional Jackson JsonLocation; its message adds any subclass
 * details and the location.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonLocation;

import java.io.IOException;

public class LocatedIOException extends IOException {
    public JsonLocation location;


    public LocatedIOException(String msg, JsonLocation loc) {
        this(msg, loc, null);
    }


    public LocatedIOException(String msg, JsonLocation loc, Throwable cause) {
        super(msg);
        // The cause is attached only when one is given and stays unset otherwise.
        if (cause != null) {
            this.initCause(cause);
        }
        location = loc;
    }

    public JsonLocation getLocation() {
        return location;
    }


    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null message becomes "N/A", so the location can still be added after it.
        if (message == null) {
            message = "N/A";
        }

        JsonLocation location = getLocation();
        String details = getDetails();
        // Example: "bad token" with a location gives "bad token", then a newline, " at " and the
        // location text; with neither details nor a location, the message is returned unchanged.
        if (location != null || details != null) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(message);
            if (details != null) {
                sb.append(details);
            }
            if (location != null) {
                sb.append('\n');
                sb.append(" at ");
                sb.append(location.toString());
            }
            message = sb.toString();
        }
        return message;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getMessage();
    }


    /**
     * Hook for subclasses; its text is appended right after the message with no separator.
     */
    public String getDetails() {
        return null;
    }
}
