/*
 * Holds only an id string, used as the task QR-code reply.
 */
package app.model.device;

public class IdRef {
    public String id;
}
