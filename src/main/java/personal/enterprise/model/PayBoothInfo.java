/*
 * Payload of getPayInfo: booth name and amount, both as strings.
 */
package personal.enterprise.model;

public class PayBoothInfo {

    //档口名称
    public String booth_name;

    //缴费金额
    public String amount;
}
