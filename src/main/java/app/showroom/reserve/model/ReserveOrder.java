/*
 * Mutable data holder for one reservation order. Its time slots are AppointTimeSlot entries, which
 * parse builds from MeetingTimeSlot values.
 */
package app.showroom.reserve.model;

import c.l.c.b.k.context.model.MeetingTimeSlot;

import java.util.List;

public class ReserveOrder {
    public String appointDate;
    public String id;
    public String orderTimeDuration;
    public List<AppointTimeSlot> appointTimeList;
    public String orderUserName;
    public String orderUserPhone;
    public String remark;
    public String resourceId;
    public String status;

    public static class AppointTimeSlot {
        public String endTime;
        public String sortNo;
        public String startTime;

        /**
         * Copies the values of getStartTimeSub, getEndTimeSub and getIndex into a new slot.
         * meetingTimeSlot must not be null.
         */
        public static AppointTimeSlot parse(MeetingTimeSlot meetingTimeSlot) {
            AppointTimeSlot appointTimeSlot = new AppointTimeSlot();
            appointTimeSlot.endTime = meetingTimeSlot.getEndTimeSub();
            // Concatenating with an empty string turns the index into text, so index 3 becomes
            // "3".
            appointTimeSlot.sortNo = meetingTimeSlot.getIndex() + "";
            appointTimeSlot.startTime = meetingTimeSlot.getStartTimeSub();
            return appointTimeSlot;
        }
    }
}
