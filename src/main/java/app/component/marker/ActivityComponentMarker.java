/*
 * Empty marker interface for activity components; it declares no members.
 */
package app.component.marker;

public interface ActivityComponentMarker
{

}
