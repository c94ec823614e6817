/*
 * Gson model of a vote post with its options, the users who voted for each option, and the
 * viewer's relation flags. Most fields map one JSON key to one getter and setter, but several
 * flags arrive as strings and are turned into booleans through StringUtils. The numeric status
 * drives both getIsOver and isVoteCancel. Nested VoteOption records the viewer's selection in the
 * same isVote string the server sends, so clearSelect and setSelect change server-provided state
 * in place.
 */
package circle.model;

import app.text.TextHelper;
import app.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CircleVote {
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("enterpriseId")
    private int enterpriseId;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("id")
    private int id;
    /**
     * The flags in this group are kept as raw strings; boolean views exist only for isEnable,
     * through isBanned and isEnable.
     */
    @SerializedName("isAnonymous")
    private String isAnonymous;
    @SerializedName("isEnable")
    private String isEnable;
    @SerializedName("isMultiple")
    private String isMultiple;
    @SerializedName("isReport")
    private String isReport;
    @SerializedName("isSensitive")
    private String isSensitive;
    @SerializedName("labelId")
    private int labelId;
    @SerializedName("labelName")
    private String labelName;
    @SerializedName("nums")
    private int nums;
    @SerializedName("relation")
    private VoteRelation relation;
    @SerializedName("resultList")
    private List<VoteOption> resultList;
    /**
     * Status is read by getIsOver (exactly 3) and by isVoteCancel (1 or above 3).
     */
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("total")
    private int total;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("userIconUrl")
    private String userIconUrl;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("views")
    private int views;
    @SerializedName("voteDesc")
    private String voteDesc;

    /**
     * Clears options only in single-choice mode; with true it does nothing. With false, resultList
     * is iterated directly, so it must be set first.
     */
    public void clearSelect(boolean isMultiple) {
        if (!isMultiple) {
            for (VoteOption option : resultList) {
                option.setSelect(false);
            }
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getId() {
        return id;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getIsEnable() {
        return isEnable;
    }

    /**
     * Returns the raw string, while clearSelect takes a boolean, so the caller does the
     * conversion.
     */
    public String getIsMultiple() {
        return isMultiple;
    }

    /**
     * True only for status 3; for example status 2 or 4 gives false.
     */
    public boolean getIsOver() {
        return status == 3;
    }

    public String getIsReport() {
        return isReport;
    }

    public String getIsSensitive() {
        return isSensitive;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getNums() {
        return nums;
    }

    /**
     * Returns the same userIconUrl as getUserIconUrl.
     */
    public String getPortrait() {
        return userIconUrl;
    }

    public VoteRelation getRelation() {
        return relation;
    }

    public List<VoteOption> getResultList() {
        return resultList;
    }

    /**
     * Builds a fixed label followed by endTime through TextHelper; endTime is appended as stored,
     * with no date formatting.
     */
    public String getShowEndTime() {
        return TextHelper.newBuilder("投票截止:  ").append(endTime).toString();
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getViews() {
        return views;
    }

    public String getVoteDesc() {
        return voteDesc;
    }

    /**
     * isBanned and isEnable both read the one isEnable string, through isZero and isOne.
     */
    public boolean isBanned() {
        return StringUtils.isZero(isEnable);
    }

    public boolean isEnable() {
        return StringUtils.isOne(isEnable);
    }

    /**
     * Needs isEnable() and also status 1 or above 3. For example, enabled with status 4 gives
     * true, enabled with status 2 or 3 gives false, and a disabled vote always gives false.
     */
    public boolean isVoteCancel() {
        return isEnable() && (getStatus() == 1 || getStatus() > 3);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsMultiple(String isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setRelation(VoteRelation voteRelation) {
        relation = voteRelation;
    }

    public void setResultList(List<VoteOption> list) {
        resultList = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setVoteDesc(String voteDesc) {
        this.voteDesc = voteDesc;
    }

    /**
     * One choice of the vote, with its count and the users who picked it.
     */
    public static class VoteOption {
        @SerializedName("id")
        private int id;
        /**
         * This field has no annotation, but Gson still matches it by field name; otherwise it
         * holds only what setShow stores.
         */
        private boolean isShow;
        @SerializedName("isVote")
        private String isVote;
        @SerializedName("name")
        private String name;
        @SerializedName("nums")
        private int nums;
        @SerializedName("url")
        private String url;
        @SerializedName("userList")
        private List<VoteUser> userList;

        public int getId() {
            return id;
        }

        public String getIsVote() {
            return isVote;
        }

        public String getName() {
            return name;
        }

        public int getNums() {
            return nums;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns the same url field as getUrl.
         */
        public String getUrlPath() {
            return url;
        }

        public List<VoteUser> getUserList() {
            return userList;
        }

        /**
         * Builds a new list each call, so the stored userList is never changed. Three users give
         * four entries; a null or empty list gives an empty result.
         */
        public List<VoteUser> getUserListHasEnd() {
            ArrayList<VoteUser> userListEnd = new ArrayList<>();
            if (userList != null) {
                userListEnd.addAll(userList);
            }
            // A non-empty list gets an empty user appended as its trailing entry
            if (userList != null && userList.size() > 0) {
                userListEnd.add(new VoteUser());
            }
            return userListEnd;
        }

        /**
         * Reads isVote, which holds either the server's value or what setSelect last wrote.
         */
        public boolean isSelect() {
            return StringUtils.isOne(isVote);
        }

        public boolean isShow() {
            return isShow;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsVote(String isVote) {
            this.isVote = isVote;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        /**
         * Stores the flag as the string "1" or "0" in isVote, so a local choice overwrites the
         * server's vote state for this option.
         */
        public void setSelect(boolean isSelect) {
            isVote = isSelect ? "1" : "0";
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserList(List<VoteUser> list) {
            userList = list;
        }

        /**
         * Voter shown under an option; the blank instance appended by getUserListHasEnd has every
         * field unset.
         */
        public static class VoteUser {
            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;

            public String getIconUrl() {
                return iconUrl;
            }

            /**
             * Returns the same iconUrl as getIconUrl.
             */
            public String getPortrait() {
                return iconUrl;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }

    /**
     * The viewer's relation flags, kept as strings; only the favorite flag has a boolean view.
     */
    public static class VoteRelation {
        @SerializedName("isComment")
        private String isComment;
        @SerializedName("isFavorite")
        private String isFavorite;
        @SerializedName("isLike")
        private String isLike;

        public String getIsComment() {
            return isComment;
        }

        public String getIsFavorite() {
            return isFavorite;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * Reads isFavorite through StringUtils.isOne, like the other boolean flags in this model.
         */
        public boolean isFavorite() {
            return StringUtils.isOne(isFavorite);
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public void setIsFavorite(String isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
    }
}
