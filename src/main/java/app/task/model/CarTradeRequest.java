/*
 * Request naming a trade, a park and a car number, all as strings.
 */
package app.task.model;

public class CarTradeRequest {

    public String tradeId;
    public String pmParkId;
    public String carNum;
}
