/*
 * Holds the one LogDispatcher that Logger2 sends its entries through.
 */
package app.util.log.sink;

import androidx.annotation.NonNull;

public final class LogManager {
    @NonNull
    public static LogDispatcher dispatcher = new LogDispatcher();
}
