/*
 * Body for the paged publication search: the page arguments go to PageRequest, plus a title
 * filter, and both time bounds start empty.
 */
package app.contact.api.body;

import app.data.paging.PageRequest;

public class PublicationPageRequest extends PageRequest {
    public String endTime = "";
    public String startTime = "";
    public String title;

    public PublicationPageRequest(int i2, int i3, String str) {
        super(i2, i3);
        this.title = str;
    }
}
