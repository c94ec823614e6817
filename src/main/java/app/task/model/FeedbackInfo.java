/*
 * Feedback entry holding its id, order status, text and type, plus video frames and picture URLs.
 */
package app.task.model;

import java.util.List;

import app.product.model.VideoItem;

public class FeedbackInfo {

    public String id;

    public String orderStatus;
    public String feedback;
    public String feedType;

    public List<VideoItem> videoFrameList;
    public List<String> pictureUrls;
}
