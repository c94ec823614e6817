/*
 * Class with no members; an instance is passed to EllipsizeResult's constructor, which ignores it.
 */
package c.l.c.b.k.meetingroom.widget;

public class EllipsizeHolder {

}
