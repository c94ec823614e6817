/*
 * Holds one appointment order as plain public fields and turns two of them into display text: the
 * status code becomes a label, and the booked time slots become one line. Neither helper changes
 * any field.
 */
package app.appoint.model;

import android.text.TextUtils;

import java.util.List;

public class AppointOrder {

    public String id;//	预约单id
    public String resourceId;//	资源ID
    public String resourceName;//	预约资源名
    public String resourceAddress;//	预约资源地址
    public String orderUserId;//	预约人ID
    public String orderUserName;//	预约人姓名
    public String orderUserPhone;//	预约人电话
    public String orderTimeDuration;//	预约时间
    public String orderStatus;//	预约状态  已预订-already_appointment 已关闭-closed 已取消-cancelled
    public String commentator;//	预约处理人
    public String commentatorMobile;//	预约处理人联系方式
    public String remark;//	描述
    public String appointDate;//     预约日期
    public int appointCancelTime;//	可取消时长
    public int nowAppointCancelFlag;//	当前是否可取消
    public int appointCancelFlag;//	是否可取消
    public String detailAddress;//	联系人所在资源地址
    public String createTime;//	创建时间

    public List<OpenTimeSlot> orderAppointTimeList;

    /**
     * Maps orderStatus to a label. An empty or null status, the already_appointment code and any
     * unknown code all give the same booked label, so only closed and cancelled look different.
     */
    public String getStatusName(){
        if(TextUtils.isEmpty(orderStatus)){
            return "已预约";
        }
        if(orderStatus.equals("closed")){
            return "已关闭";
        }else if(orderStatus.equals("cancelled")){
            return "已取消";
        }else if(orderStatus.equals("already_appointment")){
            return "已预约";
        }else{
            return "已预约";
        }
    }

    public String getTime(){
        // Null and empty lists both yield an empty string instead of a separator.
        if(orderAppointTimeList==null||orderAppointTimeList.size()==0){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<orderAppointTimeList.size();i++){
            // Two spaces go between slots and none before the first, so slots 09:00–10:00 and
            // 10:00–11:00 give "09:00 - 10:00  10:00 - 11:00".
            if (i == 0) {
                sb.append(orderAppointTimeList.get(i).getBetweenDate());
            }else{
                sb.append("  ");
                sb.append(orderAppointTimeList.get(i).getBetweenDate());
            }
        }
        return sb.toString();
    }



}
