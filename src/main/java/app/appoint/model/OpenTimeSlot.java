/*
 * Describes one bookable time slot by its start and end text, and says whether it is booked or
 * already over.
 */
package app.appoint.model;

import app.text.TextHelper;
import app.util.CommonUtils;

public class OpenTimeSlot {

    public String id;
    public String resourceId;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    public int sortNo;
    //预约标志, 1-已预约
    public int appointedFlag;

    public String getBetweenDate(){
        return startTime + " - " + endTime;
    }

    /**
     * 判断过期时间，是否已经过期了
     * @param nowTime yyyy-MM-dd
     */
    public boolean isExpiredTime(String nowTime){
        String timeFormat = "yyyy-MM-dd HH:mm";
        String nowTimeStr = CommonUtils.getNowTime(timeFormat);
        // Appends the slot's end time to the given day and compares that in yyyy-MM-dd HH:mm form
        // with the current time. The slot is expired only when now is after that moment.
        if(CommonUtils.isAfter(nowTimeStr, TextHelper.newBuilder(nowTime).append(" ").append(endTime).toString(),timeFormat)){
            return true;
        }
        return false;
    }

}
