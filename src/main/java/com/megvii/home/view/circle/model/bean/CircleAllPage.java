/*
 * Models one circle feed entry deserialized by Gson. Its type code selects a topic, a vote or an
 * activity, and nested holders carry activity, media, interaction counts, label, link, owner,
 * relation flags and vote state. Derived getters turn raw fields into display values: media lists
 * become URL strings or ResData items, status codes become cancelled or over flags gated by the
 * isEnable ban flag, and empty values fall back to defaults. The update methods copy fresh values
 * from Post, CircleVote or Activity2 into the nested objects in place, so those objects must
 * already exist before an update.
 */
package com.megvii.home.view.circle.model.bean;

import android.text.TextUtils;

import app.ui.tag.TagData;
import app.util.CommonUtils;
import app.util.StringUtils;
import circle.model.Activity2;
import circle.model.CircleVote;
import circle.model.Post;

import com.google.gson.annotations.SerializedName;
import com.megvii.common.data.ResData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleAllPage implements Serializable {
    @SerializedName("activity")
    private ActivityInfo activity;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("detail")
    private String detail;
    /**
     * Frame entries, paired by index with video entries in getImagesData; getImages falls back to
     * them when image is empty.
     */
    @SerializedName("frame")
    private List<ImageItem> frame;
    private int goType;
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private List<ImageItem> image;
    @SerializedName("interact")
    private InteractInfo interact;
    @SerializedName("isEnable")
    private String isEnable;
    @SerializedName("isReport")
    private String isReport;
    @SerializedName("label")
    private LabelInfo label;
    @SerializedName("link")
    private LinkInfo link;
    /**
     * Line limit for the detail text; zero or negative counts as unset, and getMaxLines then
     * reports 6.
     */
    private int maxLines;
    @SerializedName("owner")
    private OwnerInfo owner;
    @SerializedName("relation")
    private RelationInfo relation;
    @SerializedName("time")
    private String time;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    /**
     * Video entries; getImagesData reads their ratio only when both image and frame are empty.
     */
    @SerializedName("video")
    private List<ImageItem> video;
    @SerializedName("vote")
    private VoteInfo vote;
    /**
     * These tag lists start empty rather than null, so their getters return a usable list until a
     * setter stores something else.
     */
    private List<TagData> topic_labels = new ArrayList();
    private List<TagData> vote_labels = new ArrayList();
    private List<TagData> activity_labels = new ArrayList();

    /**
     * Activity details kept as server strings, except the sign-up count and status. Status 3 means
     * over, and 1 or any value above 3 means cancelled, as read by isActivityOver and
     * isActivityCancel.
     */
    public static class ActivityInfo {
        @SerializedName("cover")
        private String cover;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("isSignUpOver")
        private String isSignUpOver;
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("location")
        private String location;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("signUpEndTime")
        private String signUpEndTime;
        @SerializedName("signUpNum")
        private int signUpNum;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("status")
        private int status;

        public String getCover() {
            return this.cover;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public String getIsSignUpOver() {
            return this.isSignUpOver;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLocation() {
            return this.location;
        }

        public String getLongitude() {
            return this.longitude;
        }


        public String getSignUpEndTime() {
            return this.signUpEndTime;
        }

        public int getSignUpNum() {
            return this.signUpNum;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public int getStatus() {
            return this.status;
        }

        public void setCover(String str) {
            this.cover = str;
        }

        public void setEndTime(String str) {
            this.endTime = str;
        }

        public void setIsSignUpOver(String str) {
            this.isSignUpOver = str;
        }

        public void setLatitude(String str) {
            this.latitude = str;
        }

        public void setLocation(String str) {
            this.location = str;
        }

        public void setLongitude(String str) {
            this.longitude = str;
        }


        public void setSignUpEndTime(String str) {
            this.signUpEndTime = str;
        }

        public void setSignUpNum(int i) {
            this.signUpNum = i;
        }

        public void setStartTime(String str) {
            this.startTime = str;
        }

        public void setStatus(int i) {
            this.status = i;
        }

    }

    /**
     * One media entry; the outer class reads url and ratio directly, and updateCircleInfo builds
     * these through the four-argument constructor.
     */
    public static class ImageItem {
        @SerializedName("name")
        private String name;
        @SerializedName("ratio")
        private float ratio;
        @SerializedName("seq")
        private int seq;
        @SerializedName("url")
        private String url;

        public ImageItem(String str, int i, String str2, float f2) {
            this.name = str;
            this.seq = i;
            this.url = str2;
            this.ratio = f2;
        }

        public String getName() {
            return this.name;
        }

        public float getRatio() {
            return this.ratio;
        }

        public int getSeq() {
            return this.seq;
        }

        public String getUrl() {
            return this.url;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setRatio(float f2) {
            this.ratio = f2;
        }

        public void setSeq(int i) {
            this.seq = i;
        }

        public void setUrl(String str) {
            this.url = str;
        }

    }

    public static class InteractInfo {
        @SerializedName("commentNum")
        private int commentNum;
        @SerializedName("favoriteNum")
        private int favoriteNum;
        @SerializedName("likeNum")
        private int likeNum;
        @SerializedName("views")
        private int views;

        public int getCommentNum() {
            return this.commentNum;
        }

        public int getFavoriteNum() {
            return this.favoriteNum;
        }

        public int getLikeNum() {
            return this.likeNum;
        }

        public int getViews() {
            return this.views;
        }

        /**
         * Views as a plain decimal string, e.g. 1200 gives "1200", with no abbreviation.
         */
        public String getViewsShow() {
            return String.valueOf(this.views);
        }

        public void setCommentNum(int i) {
            this.commentNum = i;
        }

        public void setFavoriteNum(int i) {
            this.favoriteNum = i;
        }

        public void setLikeNum(int i) {
            this.likeNum = i;
        }

        public void setViews(int i) {
            this.views = i;
        }

    }

    public static class LabelInfo {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public void setId(int i) {
            this.id = i;
        }

        public void setName(String str) {
            this.name = str;
        }

    }

    public static class LinkInfo {
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }

    }

    public static class OwnerInfo {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }

        public void setId(int i) {
            this.id = i;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }

    }

    /**
     * Interaction flags for the current viewer, kept as raw strings; only isLike has a boolean
     * form.
     */
    public static class RelationInfo {
        @SerializedName("isComment")
        private String isComment;
        @SerializedName("isFavorite")
        private String isFavorite;
        @SerializedName("isLike")
        private String isLike;

        public String getIsComment() {
            return this.isComment;
        }

        public String getIsFavorite() {
            return this.isFavorite;
        }

        public String getIsLike() {
            return this.isLike;
        }

        /**
         * True when StringUtils.isOne accepts the raw isLike string; the raw value stays available
         * through getIsLike.
         */
        public boolean isLike() {
            return StringUtils.isOne(this.isLike);
        }

        public void setIsComment(String str) {
            this.isComment = str;
        }

        public void setIsFavorite(String str) {
            this.isFavorite = str;
        }

        public void setIsLike(String str) {
            this.isLike = str;
        }

    }

    public static class VoteInfo {
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("nums")
        private int nums;
        @SerializedName("status")
        private int status;

        public String getEndTime() {
            return this.endTime;
        }

        /**
         * Status 3 marks the vote as finished; isVoteOver adds the ban check on top of this.
         */
        public boolean getIsOver() {
            return this.status == 3;
        }

        public int getNums() {
            return this.nums;
        }

        public int getStatus() {
            return this.status;
        }

        public void setEndTime(String str) {
            this.endTime = str;
        }

        public void setNums(int i) {
            this.nums = i;
        }

        public void setStatus(int i) {
            this.status = i;
        }

    }

    /**
     * Returns the url at position, or an empty string when the list is null or too short; with two
     * items, position 2 gives 2 > 1 and so "". A stored null url is returned as is, which is why
     * callers wrap the result with nullToEmpty.
     */
    private String getValue(List<ImageItem> list, int position) {
        if (list == null || position > list.size() - 1) {
            return "";
        }
        return list.get(position).url;
    }

    /**
     * Joins start and end time with a tilde, e.g. start A and end B give "A~B"; if activity is
     * null, the resulting exception is caught and an empty string is returned.
     */
    public String getActTime() {
        try {
            return getActivity().getStartTime() + "~" + getActivity().getEndTime();
        } catch (Exception unused) {
            return "";
        }
    }

    public ActivityInfo getActivity() {
        return this.activity;
    }

    /**
     * Cover URL; a null cover becomes an empty string, and a missing activity is caught as an
     * exception and also yields an empty string.
     */
    public String getActivityImage() {
        try {
            return CommonUtils.nullToEmpty(getActivity().getCover());
        } catch (Exception unused) {
            return "";
        }
    }

    public List<TagData> getActivity_labels() {
        return this.activity_labels;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * URL of the first image, or an empty string when there are no images; a null url on that
     * first item is returned unchanged.
     */
    public String getCoverImg() {
        List<ImageItem> imageItems = this.image;
        return (imageItems == null || imageItems.size() == 0) ? "" : this.image.get(0).url;
    }

    /**
     * Same value as getTime; both return the raw time field.
     */
    public String getCreateDate() {
        return this.time;
    }

    public String getDetail() {
        return this.detail;
    }

    /**
     * Hands the raw time string to CommonUtils.formatDate for display.
     */
    public String getFormatDate() {
        return CommonUtils.formatDate(getTime());
    }

    public List<ImageItem> getFrame() {
        return this.frame;
    }

    public int getGoType() {
        return this.goType;
    }

    /**
     * Uses the title unless it is null or empty, then falls back to the detail text, so an entry
     * without a title shows its body.
     */
    public String getHomeTitle() {
        return !TextUtils.isEmpty(title) ? title : detail;
    }

    public int getId() {
        return this.id;
    }

    public List<ImageItem> getImage() {
        return this.image;
    }

    /**
     * Image URLs, taken from image when it has entries and otherwise from frame, with null urls
     * turned into empty strings. With image empty and frame holding two items, the result has two
     * strings; with both lists null it is empty.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> images = new ArrayList<>();
        List<ImageItem> tempList = null;
        if (this.image != null && this.image.size() > 0) {
            tempList = this.image;
        } else {
            tempList = this.frame;
        }
        if (tempList != null) {
            for (ImageItem image1 : tempList) {
                images.add(CommonUtils.nullToEmpty(image1.url));
            }
        }
        return images;
    }

    /**
     * Builds display items from one of three sources in priority order. A non-empty image list
     * gives one picture item per entry, carrying its ratio. Otherwise frames are paired with
     * videos by index. If there are no frames either, the video list alone is used.
     */
    public ArrayList<ResData> getImagesData() {
        ArrayList<ResData> arrayList = new ArrayList<>();
        List<ImageItem> resList = null;
        if (this.image != null && this.image.size() > 0) {
            resList = this.image;
            for (ImageItem imageItem : resList) {
                arrayList.add(new ResData(CommonUtils.nullToEmpty(imageItem.url), imageItem.ratio));
            }
        } else {
            resList = this.frame;
            String image;
            String vedio;
            // The loop runs over the frame count, so video entries past that count are never read
            // in this branch.
            if (resList != null && resList.size() > 0) {
                for (int i = 0; i < this.frame.size(); i++) {
                    image = CommonUtils.nullToEmpty(getValue(resList, i));
                    vedio = CommonUtils.nullToEmpty(getValue(this.video, i));
                    // A position is kept when either URL is present. For example, three frames and
                    // two videos give index 2 an empty video URL from getValue, and that position
                    // is still kept if its frame URL is set. The ratio always comes from the
                    // frame.
                    if (!TextUtils.isEmpty(image) || !TextUtils.isEmpty(vedio)) {
                        arrayList.add(new ResData(image, vedio, this.frame.get(i).ratio));
                    }
                }
            } else {
                resList = this.video;
                if (resList != null && resList.size() > 0) {
                    for (int i = 0; i < this.video.size(); i++) {
                        vedio = CommonUtils.nullToEmpty(getValue(this.video, i));
                        // Video-only case: the picture URL is empty and the ratio comes from the
                        // video entry.
                        arrayList.add(new ResData("", vedio, this.video.get(i).ratio));
                    }
                }
            }
        }
        return arrayList;
    }

    public InteractInfo getInteract() {
        return this.interact;
    }

    public String getIsEnable() {
        return this.isEnable;
    }

    public String getIsReport() {
        return this.isReport;
    }

    public LabelInfo getLabel() {
        return this.label;
    }

    public LinkInfo getLink() {
        return this.link;
    }

    /**
     * Falls back to 6 lines when maxLines is zero or negative; e.g. 0 gives 6, while 3 gives 3.
     */
    public int getMaxLines() {
        return this.maxLines <= 0 ? 6 : this.maxLines;
    }

    public OwnerInfo getOwner() {
        return this.owner;
    }

    /**
     * Owner avatar URL, or the owner name when the URL is null or empty, or an empty string if
     * both are missing; owner must be non-null here.
     */
    public String getPortrait() {
        String nullToEmpty = CommonUtils.nullToEmpty(getOwner().getUrl());
        return TextUtils.isEmpty(nullToEmpty) ? CommonUtils.nullToEmpty(getOwner().getName()) : nullToEmpty;
    }

    public RelationInfo getRelation() {
        return this.relation;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public List<TagData> getTopic_labels() {
        return this.topic_labels;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Numeric type code from CommonUtils.parseTypeCode, the same code that getTypeName maps to a
     * label.
     */
    public int getTypeInt() {
        return CommonUtils.parseTypeCode(this.type);
    }

    /**
     * Code 0 maps to the topic label and 1 to the vote label. Every other code, including
     * unexpected ones, maps to the activity label.
     */
    public String getTypeName() {
        int parseTypeCode = CommonUtils.parseTypeCode(getType());
        return parseTypeCode == 0 ? "话题" : parseTypeCode == 1 ? "投票" : "活动";
    }

    public List<ImageItem> getVideo() {
        return this.video;
    }

    /**
     * Video URLs in list order, with nulls turned into empty strings; a null video list gives an
     * empty result.
     */
    public ArrayList<String> getVideos() {
        ArrayList<String> videos = new ArrayList<>();
        if (this.video != null) {
            for (ImageItem image1 : this.video) {
                videos.add(CommonUtils.nullToEmpty(image1.url));
            }
        }
        return videos;
    }

    public VoteInfo getVote() {
        return this.vote;
    }

    public List<TagData> getVote_labels() {
        return this.vote_labels;
    }

    /**
     * Never true for a banned entry. The ban check runs first, so activity is read only when the
     * entry is enabled and must then be non-null. Status 1 or any value above 3 counts as
     * cancelled; 2 and 3 do not.
     */
    public boolean isActivityCancel() {
        return !isBanned() && (getActivity().getStatus() == 1 || getActivity().getStatus() > 3);
    }

    public boolean isActivityOver() {
        return !isBanned() && getActivity().getStatus() == 3;
    }

    /**
     * Banned means StringUtils.isZero accepts isEnable; this gates the cancel and over checks for
     * both votes and activities.
     */
    public boolean isBanned() {
        return StringUtils.isZero(this.isEnable);
    }

    public boolean isShowCancel() {
        return this.goType == 1;
    }

    /**
     * True when there is at least one video entry, whatever the image and frame lists hold.
     */
    public boolean isVideo() {
        List<ImageItem> video = this.video;
        return video != null && video.size() > 0;
    }

    /**
     * Same rule as isActivityCancel, applied to vote status: status 1 or above 3, never when
     * banned, and vote must be non-null otherwise.
     */
    public boolean isVoteCancel() {
        return !isBanned() && (getVote().getStatus() == 1 || getVote().getStatus() > 3);
    }

    public boolean isVoteOver() {
        return !isBanned() && getVote().getIsOver();
    }

    public void setActivity(ActivityInfo activityInfo) {
        this.activity = activityInfo;
    }

    public void setActivity_labels(List<TagData> list) {
        this.activity_labels = list;
    }

    public void setCompanyName(String str) {
        this.companyName = str;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public void setFrame(List<ImageItem> list) {
        this.frame = list;
    }

    public void setGoType(int i) {
        this.goType = i;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setImage(List<ImageItem> list) {
        this.image = list;
    }

    public void setInteract(InteractInfo interactInfo) {
        this.interact = interactInfo;
    }

    public void setIsEnable(String str) {
        this.isEnable = str;
    }

    public void setIsReport(String str) {
        this.isReport = str;
    }

    public void setLabel(LabelInfo labelInfo) {
        this.label = labelInfo;
    }

    public void setLink(LinkInfo linkInfo) {
        this.link = linkInfo;
    }

    public void setMaxLines(int i) {
        this.maxLines = i;
    }

    public void setOwner(OwnerInfo ownerInfo) {
        this.owner = ownerInfo;
    }

    public void setRelation(RelationInfo relationInfo) {
        this.relation = relationInfo;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTopic_labels(List<TagData> list) {
        this.topic_labels = list;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setVideo(List<ImageItem> list) {
        this.video = list;
    }

    public void setVote(VoteInfo voteInfo) {
        this.vote = voteInfo;
    }

    public void setVote_labels(List<TagData> list) {
        this.vote_labels = list;
    }

    /**
     * Copies the refreshed activity fields into the existing ActivityInfo, which must be non-null.
     * Latitude, longitude, sign-up end time and the detail text keep their old values.
     */
    public void updateActivityInfo(Activity2 list) {
        getActivity().setCover(list.getCoverUrl());
        setTime(list.getCreateTime());
        setTitle(list.getTitle());
        getActivity().setStartTime(list.getStartTime());
        getActivity().setEndTime(list.getEndTime());
        getActivity().setLocation(list.getLocationName());
        getActivity().setSignUpNum(list.getSignUpNum());
        getActivity().setStatus(list.getStatus());
        setIsEnable(list.getIsEnable());
    }

    /**
     * Refreshes a topic from a Post in place. Label, link, interact and relation must already
     * exist, as must the post's relation object. The image list is replaced with new items built
     * from the pic list in order, while frame and video stay unchanged.
     */
    public void updateCircleInfo(Post post) {
        setTime(post.getCreateTime());
        setDetail(post.getPostContent());
        getLabel().setName(post.getLabelName());
        getLink().setTitle(post.getPostUrlName());
        getInteract().setLikeNum(post.getLikeNum());
        getInteract().setCommentNum(post.getCommentNum());
        getInteract().setViews(post.getViews());
        getLink().setUrl(post.getPostUrlPath());
        getRelation().setIsLike(post.getRelation().getIsLike());
        setIsEnable(post.getIsEnable());
        List<ImageItem> list = new ArrayList<>();
        // Each pic list entry is cast to Post.PostMediaItem; an entry of another type throws
        // ClassCastException.
        for (int i = 0; i < post.getPicList().size(); i++) {
            list.add(new ImageItem(((Post.PostMediaItem) post.getPicList().get(i)).getName(),
                    ((Post.PostMediaItem) post.getPicList().get(i)).getSeq(),
                    ((Post.PostMediaItem) post.getPicList().get(i)).getUrl(),
                    ((Post.PostMediaItem) post.getPicList().get(i)).getRatio()));
        }
        setImage(list);
    }

    /**
     * Refreshes a vote in place; vote and label must already be non-null. Fields not copied here,
     * such as images and interaction counts, keep their old values.
     */
    public void updateVoteInfo(CircleVote circleVote) {
        setTime(circleVote.getCreateTime());
        setDetail(circleVote.getVoteDesc());
        getVote().setEndTime(circleVote.getEndTime());
        getVote().setNums(circleVote.getNums());
        getLabel().setName(circleVote.getLabelName());
        setTitle(circleVote.getTitle());
        getVote().setStatus(circleVote.getStatus());
        setIsEnable(circleVote.getIsEnable());
    }
}
