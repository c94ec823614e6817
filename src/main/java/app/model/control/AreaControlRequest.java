/*
 * Request body pairing a subsystem code with the area ids it targets; the constructor and setter
 * store the list reference as given, so later changes to that list show through.
 */
package app.model.control;

import java.util.List;

public class AreaControlRequest {
    public List<String> areaIdList;
    public String subSystemCode;

    public AreaControlRequest(String subSystemCode, List<String> areaIdList) {
        this.subSystemCode = subSystemCode;
        this.areaIdList = areaIdList;
    }

    public List<String> getAreaIdList() {
        return areaIdList;
    }

    public String getSubSystemCode() {
        return subSystemCode;
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public void setSubSystemCode(String subSystemCode) {
        this.subSystemCode = subSystemCode;
    }
}
