/*
 * Gson-mapped record of a car bound to a user in a parking lot, with a helper that turns the
 * stored plate-colour keyword into localized display text through the application context myApp.
 * Objects come either from JSON, where every annotated key matches its field name, or from the
 * five-argument constructor. That constructor leaves id, parkId and userId at 0 and createTime,
 * updateTime and list null until they are set.
 */
package home.parking.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.megvii.home.R;

import java.util.List;

import app.text.TextHelper;

import static com.megvii.common.BaseApplcation.myApp;

public class CarInfo {
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private int id;
    /**
     * The element type is left as Object, so Gson fills the list with its generic maps, lists or
     * primitives rather than a typed model.
     */
    @SerializedName("list")
    private List<Object> list;
    @SerializedName("parkId")
    private int parkId;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("userId")
    private int userId;
    @SerializedName("carNum")
    private String carNum;
    @SerializedName("carNumColor")
    private String carNumColor;
    /**
     * Flag stored as an int; isMaster() treats only the value 1 as true, so 0, 2 or any other
     * value reads as false.
     */
    @SerializedName("isMaster")
    private int isMaster;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userName")
    private String userName;

    public CarInfo(String carNum, String carNumColor, int isMaster, String phone, String userName) {
        this.carNum = carNum;
        this.carNumColor = carNumColor;
        this.isMaster = isMaster;
        this.phone = phone;
        this.userName = userName;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarNumColor() {
        return carNumColor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public List<Object> getList() {
        return list;
    }

    public int getParkId() {
        return parkId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Matches carNumColor case-sensitively against five keywords and returns the matching resource
     * string with 色 appended; for example "blue" gives the item1 text followed by 色. Any other
     * value, including null or "Blue", leaves temp empty and returns "".
     */
    public String getShowCarNumColor() {
        String temp = "";
        if ("blue".equals(this.carNumColor)) {
            temp = myApp.getString(R.string.parking_vehicle_binding_add_color_item1);
        } else if ("white".equals(this.carNumColor)) {
            temp = myApp.getString(R.string.parking_vehicle_binding_add_color_item2);
        } else if ("black".equals(this.carNumColor)) {
            temp = myApp.getString(R.string.parking_vehicle_binding_add_color_item3);
        } else if ("green".equals(this.carNumColor)) {
            temp = myApp.getString(R.string.parking_vehicle_binding_add_color_item4);
        } else if ("yellow".equals(this.carNumColor)) {
            temp = myApp.getString(R.string.parking_vehicle_binding_add_color_item5);
        }

        // Skipping the concat on an empty label keeps an unknown colour from showing a bare 色.
        if (!TextUtils.isEmpty(temp)) {
            temp = TextHelper.stringConcat(temp, "色");
        }

        return temp;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMaster() {
        return isMaster == 1;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarNumColor(String carNumColor) {
        this.carNumColor = carNumColor;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
