/*
 * Holds one resource's detail fields and gives a short summary of its opening hours.
 */
package app.appoint.model;

import java.util.List;

public class ResourceDetail {

    public String id;
    public String resourceName;
    public String resourceType;
    public String firstImageUrl;
    public String remark;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String detailAddress;
    public String updateTime;
    public String status;
    public String createTime;
    public String cityId;
    public String provinceId;
    public String districtId;
    public String createUserId;
    public String updateUserId;

    public List<OpenTimeSlot> openTimeList;

    public String getBetweenDate(){
        if(openTimeList==null||openTimeList.size()<=0){
            return "";
        }
        // A single slot is shown in full. With two or more, only the first range is shown,
        // followed by "...", so the text stays one range long.
        if(openTimeList.size()==1){
            return openTimeList.get(0).getBetweenDate();
        }else{
            return openTimeList.get(0).getBetweenDate() + "...";
        }
    }

}
