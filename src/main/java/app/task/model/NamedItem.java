/*
 * Three strings: a name, a seq and a type.
 */
package app.task.model;

public class NamedItem {

    public String name;
    public String seq;
    public String type;
}
