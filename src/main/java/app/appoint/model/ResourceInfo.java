/*
 * Holds a resource's location, status and audit fields together with its images and open slots. It
 * derives display data from those lists: banner image URLs, the first open range, and every open
 * range joined into one line. Nested types carry the role request and each image record.
 */
package app.appoint.model;

import java.util.ArrayList;
import java.util.List;

public class ResourceInfo {

    public String id;
    public String resourceName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String resourceId;
    public String detailAddress;
    public String resourceType;
    public String remark;
    public String updateTime;
    public String status;
    public String createTime;
    public String createUserId;
    public String updateUserId;

    public RoleRequest roleReq;

    public List<OpenTimeSlot> openTimeList;

    public List<ResourceImage> imageList;

    /**
     * Always returns a new list, empty when there are no images, so callers can iterate without a
     * null check. URLs keep the image list's order.
     */
    public List<String> getBannerImgs(){
        List<String> imgs = new ArrayList<>();
        if(imageList!=null&&imageList.size()>0){
            for(int i=0;i<imageList.size();i++){
                imgs.add(imageList.get(i).imageUrl);
            }
        }
        return imgs;
    }

    public String getBetweenDate(){
        if(openTimeList==null||openTimeList.size()<=0){
            return "";
        }
        // Unlike ResourceDetail.getBetweenDate, no "..." marks further slots; only the first range
        // is returned.
        return openTimeList.get(0).getBetweenDate();
    }


    public String getOpenDate(){
        if(openTimeList==null||openTimeList.size()==0){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Uses the same two-space join as AppointOrder.getTime, with no leading separator.
        for(int i=0;i<openTimeList.size();i++){
            if (i == 0) {
                sb.append(openTimeList.get(i).getBetweenDate());
            }else{
                sb.append("  ");
                sb.append(openTimeList.get(i).getBetweenDate());
            }
        }
        return sb.toString();
    }

    public static class RoleRequest{
        public String updateUserId;
        public String status;
        public String updateTime;
    }

    public static class ResourceImage{

        public String id;
        public String resourceId;
        public String imageUrl;
        public String sortNo;
    }

}
