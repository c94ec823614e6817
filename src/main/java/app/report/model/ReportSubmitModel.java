/*
 * Holds only the Context that ReportSubmitViewModel passes to the feedback subscriber.
 */
package app.report.model;

import android.content.Context;

public class ReportSubmitModel {

    public Context context;
    public ReportSubmitModel(Context context){
        this.context = context;
    }


}
