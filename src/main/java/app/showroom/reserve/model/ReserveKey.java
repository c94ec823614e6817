/*
 * Plain data holder pairing a reservation id with its appointment date.
 */
package app.showroom.reserve.model;

public class ReserveKey {
    public String id;
    public String appointDate;
}
