/*
 * Gson-mapped parking payment record, carrying entry and exit times, parking duration, amounts, a
 * payment link, and a return code with an error message. Every field is a String, amounts and
 * times included, so callers must parse them before doing arithmetic or comparisons. A key absent
 * from the JSON yields null rather than zero.
 */
package home.parking.model;

import com.google.gson.annotations.SerializedName;

public class ParkingPayInfo {
    @SerializedName("accountId")
    private String accountId;
    /**
     * errorMsg and returnCode arrive together in the payload; nothing here checks returnCode, so
     * callers decide from it whether the other fields are meaningful.
     */
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("freeMinsAmount")
    private String freeMinsAmount;
    @SerializedName("freeThroughTime")
    private String freeThroughTime;
    /**
     * inDt and outDt stay as raw server strings; no format is imposed or parsed here.
     */
    @SerializedName("inDt")
    private String inDt;
    @SerializedName("outDt")
    private String outDt;
    /**
     * paidAmount, totalAmount and unPayAmount are independent strings; no method here checks that
     * paid plus unpaid equals the total.
     */
    @SerializedName("paidAmount")
    private String paidAmount;
    @SerializedName("parkTime")
    private String parkTime;
    /**
     * payUrl is stored as received and is not validated here.
     */
    @SerializedName("payUrl")
    private String payUrl;
    @SerializedName("pmParkId")
    private String pmParkId;
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("totalAmount")
    private String totalAmount;
    /**
     * tradeId and accountId are treated as opaque text; Gson also accepts a JSON number for a
     * String field and stores its text.
     */
    @SerializedName("tradeId")
    private String tradeId;
    @SerializedName("unPayAmount")
    private String unPayAmount;

    public String getAccountId() {
        return accountId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFreeMinsAmount() {
        return freeMinsAmount;
    }

    public String getFreeThroughTime() {
        return freeThroughTime;
    }

    public String getInDt() {
        return inDt;
    }

    public String getOutDt() {
        return outDt;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getParkTime() {
        return parkTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPmParkId() {
        return pmParkId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getUnPayAmount() {
        return unPayAmount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFreeMinsAmount(String freeMinsAmount) {
        this.freeMinsAmount = freeMinsAmount;
    }

    public void setFreeThroughTime(String freeThroughTime) {
        this.freeThroughTime = freeThroughTime;
    }

    public void setInDt(String inDt) {
        this.inDt = inDt;
    }

    public void setOutDt(String outDt) {
        this.outDt = outDt;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPmParkId(String pmParkId) {
        this.pmParkId = pmParkId;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUnPayAmount(String unPayAmount) {
        this.unPayAmount = unPayAmount;
    }
}
