/*
 * Request pairing a task id with a QR code string and a module type.
 */
package app.task.model;

public class QrcodeTaskRequest {

    public String taskId;
    public String qrcode;
    public String moduleType;
}
