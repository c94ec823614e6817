/*
 * Groups an id with two lists of BodyTaskConfirm: maintenance entries and inspection entries.
 */
package app.task.model;

import com.megvii.home.model.http.body.BodyTaskConfirm;

import java.util.List;

public class InspectionPlan {
    public List<BodyTaskConfirm> maintenance;
    public List<BodyTaskConfirm> inspection;

    public String id;
}
