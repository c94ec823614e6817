/*
 * Single-id reply returned when a maintenance or inspection task item is saved.
 */
package app.model.device;

public class SimpleId {
    public String id;
}
