/*
 * Describes one car and its owner's contact for Gson serialization: plate number, plate colour, an
 * int isMaster flag, phone and user name, each with a getter and setter.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class CarInfo {
    /**
     * Assigns all five fields as given, without validation; isMaster is a raw int, so its meaning
     * rests on the values that callers and the server agree on.
     */
    public CarInfo(String carNum, String carNumColor, int isMaster, String phone, String userName) {
        this.carNum = carNum;
        this.carNumColor = carNumColor;
        this.isMaster = isMaster;
        this.phone = phone;
        this.userName = userName;
    }
    @SerializedName("carNum")
    private String carNum;
    @SerializedName("carNumColor")
    private String carNumColor;
    /**
     * Being a primitive, isMaster is 0 when Gson reads JSON that lacks the key.
     */
    @SerializedName("isMaster")
    private int isMaster;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userName")
    private String userName;

    public String getCarNum() {
        return carNum;
    }

    public String getCarNumColor() {
        return carNumColor;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarNumColor(String carNumColor) {
        this.carNumColor = carNumColor;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
