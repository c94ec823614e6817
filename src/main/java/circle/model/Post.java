/*
 * Holds one post as Gson parses it through the @SerializedName names, and derives display lists
 * from its media. Media come in three lists of PostMediaItem: picList holds images, while
 * frameList and videoList are read as parallel lists in which index i of each belongs to the same
 * video. getImages and getImagesData prefer pictures, fall back to frames and run URLs through
 * CommonUtils.resolveUrl, while getImageUrls, getVideos and getVideosData return URLs as stored.
 * The viewer's relation flags live in PostRelation as strings read through StringUtils.
 */
package circle.model;

import app.util.CommonUtils;
import app.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.megvii.common.data.LocalFile;
import com.megvii.common.data.ResData;

import java.util.ArrayList;
import java.util.List;

public class Post {

	@SerializedName("commentNum")
	private int commentNum;

	@SerializedName("createTime")
	private String createTime;

	@SerializedName("enterpriseId")
	private int enterpriseId;

	@SerializedName("enterpriseName")
	private String enterpriseName;

	/**
	 * Video cover frames, parallel to videoList; a non-empty list is what makes isVideo true.
	 */
	@SerializedName("frameList")
	private List<PostMediaItem> frameList;

	@SerializedName("id")
	private int id;

	/**
	 * String flag that isBanned reads through StringUtils.isZero.
	 */
	@SerializedName("isEnable")
	private String isEnable;

	@SerializedName("labelId")
	private int labelId;

	@SerializedName("labelName")
	private String labelName;

	@SerializedName("likeNum")
	private int likeNum;

	@SerializedName("picList")
	private List<PostMediaItem> picList;

	@SerializedName("postContent")
	private String postContent;

	@SerializedName("postUrlName")
	private String postUrlName;

	@SerializedName("postUrlPath")
	private String postUrlPath;

	@SerializedName("relation")
	private PostRelation relation;

	@SerializedName("userIconUrl")
	private String userIconUrl;

	@SerializedName("userId")
	private int userId;

	@SerializedName("userName")
	private String userName;

	@SerializedName("videoList")
	private List<PostMediaItem> videoList;

	@SerializedName("views")
	private int views;

	public int getCommentNum() {
		return commentNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getEnterpriseId() {
		return enterpriseId;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public List<PostMediaItem> getFrameList() {
		return frameList;
	}

	public int getId() {
		return id;
	}


	/**
	 * Raw URLs of picList only, with no fallback to frames and no URL resolving; a null picList
	 * gives an empty list.
	 */
	public List<String> getImageUrls() {
		List<String> result = new ArrayList<>();
		if (picList == null) {
			return result;
		}
		for (PostMediaItem item : picList) {
			result.add(item.getUrl());

		}
		return result;
	}

	/**
	 * Makes the same picture-first choice as getImagesData, but returns only the resolved URL
	 * strings and no ratios.
	 */
	public ArrayList<String> getImages() {
		ArrayList<String> imgs = new ArrayList<String>();
		List<PostMediaItem> items;
		if (picList != null && picList.size() > 0) {
			items = picList;
		} else {
			items = frameList;
		}
		if (items != null) {
			for (PostMediaItem item : items) {
				imgs.add(CommonUtils.resolveUrl(item.getUrl()));
			}
		}
		return imgs;
	}

	/**
	 * Each picture gives ResData(url, ratio). With no pictures, each frame gives ResData(frameUrl,
	 * videoUrl, ratio) using the video at the same index, so videoList must be at least as long as
	 * frameList. Example: two frames and two videos give two entries, the first pairing frame 0
	 * with video 0.
	 */
	public ArrayList<ResData> getImagesData() {
		ArrayList<ResData> resDatas = new ArrayList<>();
		if (picList != null && picList.size() > 0) {
			for (PostMediaItem item : picList) {
				resDatas.add(new ResData(
						CommonUtils.resolveUrl(item.getUrl()),
						item.getRatio()));
			}
		} else if (frameList != null && frameList.size() > 0) {
			for (int i = 0; i < frameList.size(); i++) {
				String frameUrl = CommonUtils.resolveUrl(frameList.get(i).getUrl());
				String videoUrl = CommonUtils.resolveUrl(videoList.get(i).getUrl());
				ResData resData = new ResData(frameUrl, videoUrl, frameList.get(i).getRatio());
				resDatas.add(resData);
			}
		}
		return resDatas;
	}

	public String getIsEnable() {
		return isEnable;
	}

	public int getLabelId() {
		return labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public List<PostMediaItem> getPicList() {
		return picList;
	}

	public String getPortrait() {
		return userIconUrl;
	}

	public String getPostContent() {
		return postContent;
	}

	public String getPostUrlName() {
		return postUrlName;
	}

	public String getPostUrlPath() {
		return postUrlPath;
	}

	public PostRelation getRelation() {
		return relation;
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

	public List<PostMediaItem> getVideo() {
		return videoList;
	}

	public ArrayList<String> getVideos() {
		ArrayList<String> videos = new ArrayList<>();
		List<PostMediaItem> items = videoList;
		if (items != null) {
			for (PostMediaItem item : items) {
				videos.add(item.getUrl());

			}

		}
		return videos;
	}

	/**
	 * Walks videoList and takes the frame at the same index as the thumbnail, so this direction
	 * needs frameList to be at least as long as videoList. URLs are not resolved, and the first
	 * LocalFile argument is always null.
	 */
	public List<LocalFile> getVideosData() {
		List<LocalFile> list = new ArrayList<LocalFile>();
		if (videoList != null) {
			for (int i = 0; i < videoList.size(); i++) {
				String imgUrl = frameList.get(i).getUrl();
				String videoUrl = videoList.get(i).getUrl();
				list.add(new LocalFile(null, imgUrl, videoUrl));
			}
		}

		return list;
	}

	public int getViews() {
		return views;
	}

	/**
	 * Decimal text of views; for example, 1200 gives "1200".
	 */
	public String getViewsShow() {
		return String.valueOf(views);
	}

	public boolean isBanned() {
		return StringUtils.isZero(isEnable);
	}

	public boolean isVideo() {
		return frameList != null && frameList.size() > 0;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEnterpriseId(int enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public void setFrameList(List<PostMediaItem> frameList) {
		this.frameList = frameList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsEnable(String isEnable) {
		this.isEnable = isEnable;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setPicList(List<PostMediaItem> picList) {
		this.picList = picList;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setPostUrlName(String postUrlName) {
		this.postUrlName = postUrlName;
	}

	public void setPostUrlPath(String postUrlPath) {
		this.postUrlPath = postUrlPath;
	}

	public void setRelation(PostRelation relation) {
		this.relation = relation;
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

	public void setVideoList(List<PostMediaItem> videoList) {
		this.videoList = videoList;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public static class PostMediaItem {

		@SerializedName("name")
		private String name;

		@SerializedName("ratio")
		private float ratio;

		/**
		 * An int here, whereas ActivityMediaItem stores seq as a string.
		 */
		@SerializedName("seq")
		private int seq;

		@SerializedName("url")
		private String url;

		public String getName() {
			return name;
		}

		public float getRatio() {
			return ratio;
		}

		public int getSeq() {
			return seq;
		}

		public String getUrl() {
			return url;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRatio(float ratio) {
			this.ratio = ratio;
		}

		public void setSeq(int seq) {
			this.seq = seq;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Each flag is a string; isFavorite and isLike turn theirs into booleans through
	 * StringUtils.isOne, while isComment has only a raw getter.
	 */
	public static class PostRelation {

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

		public boolean isFavorite() {
			return StringUtils.isOne(isFavorite);
		}

		public boolean isLike() {
			return StringUtils.isOne(isLike);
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
