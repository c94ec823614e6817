/*
 * Carries a bookable resource and its open slots, and converts each slot into a MeetingTimeSlot
 * that keeps its sort number, range text and a state flag.
 */
package app.appoint.model;

import c.l.c.b.k.context.model.MeetingTimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约时所需的数据结构
 */
public class ResourceAppoint {


    public String id;
    public String resourceName;
    public String remark;
    public int appointAdvance;
    public List<OpenTimeSlot> shareOpenTimeRespList;

    private MeetingTimeSlot covert(String nowTimeStr, OpenTimeSlot timeSlot){
        int flag = 0;
        if(timeSlot.appointedFlag==1){
            flag = 1;
        }
        // Expiry is checked after the booked flag, so a slot that is both booked and past ends
        // with 5, not 1. Free, unexpired slots keep 0.
        if(timeSlot.isExpiredTime(nowTimeStr)){
            flag = 5;
        }
        return new MeetingTimeSlot(timeSlot.sortNo,timeSlot.getBetweenDate(),flag);

    }


    public List<MeetingTimeSlot> getTimeList(String nowTimeStr){
        List<MeetingTimeSlot> timeSlotList = new ArrayList<>();
        for(int i=0;i<shareOpenTimeRespList.size();i++){
            timeSlotList.add(covert(nowTimeStr,shareOpenTimeRespList.get(i)));
        }
        return timeSlotList;
    }

}
