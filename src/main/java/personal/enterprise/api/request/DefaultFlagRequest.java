/*
 * Body for updateEnterprise, carrying only the default flag as a string.
 */
package personal.enterprise.api.request;

public class DefaultFlagRequest {
    public String isDefault;
}
