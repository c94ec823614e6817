/*
 * Holds a file's path and display name, with no logic.
 */
package app.product.model;

public class FileItem {
    public String path;
    public String name;
}
