/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package app.util.log.sink;

public class LogPlaceholder {
}
