/*
 * Empty marker interface for component builders; it declares no members.
 */
package app.component.marker;

public interface ComponentBuilder
{

}
