/*
 * Holds one activity record and turns its raw fields into values for display: media URLs, paired
 * video and frame data, status checks and sign-up text. Media arrive as three lists of
 * ActivityMediaItem; picList holds still images, while frameList and videoList are read as
 * parallel lists in which the frame at index i belongs to the video at the same index. Flags such
 * as isEnable, isLimit and isSignUpDone are kept as strings and read through StringUtils,
 * CommonUtils.toInt or a string compare, while status is an int compared with fixed codes.
 * isMyActivity reads the signed-in user from the AppData singleton, so a user must be set there
 * before it is called. The nested classes hold one media entry, the viewer's relation flags and
 * the sign-up form data.
 */
package circle.model;

import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.StringUtils;
import com.megvii.common.data.AppData;
import com.megvii.common.data.ResData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity2 {

	public int id;
	public int upperLimit;
	public int lowerLimit;
	public String startTime;
	public String endTime;
	public String locationName;
	public String locationLatitude;
	public String locationLongitude;
	public String title;
	public String activityName;
	public String coverUrlPath;
	public String activityDetail;
	public int labelId;
	public String labelName;
	public String signUpEndTime;
	public int signUpNum;
	/**
	 * Private with no setter in this class; getSignInText is its only reader here.
	 */
	private int signInNum;
	public int enterpriseId;
	public String enterpriseName;
	public int userId;
	public String userName;
	public String userIconUrl;
	public List<ActivityMediaItem> frameList;
	public List<ActivityMediaItem> videoList;
	public List<ActivityMediaItem> picList;
	public String isReport;
	public String isLimit;
	public String isEnable;
	public String isSignUpDone;
	public String isSignUpOver;
	public String isCallComplete;
	public String createTime;
	public String isSignIn;
	public SignUpInfo signUpInfo;
	public String isSensitive;
	public int views;
	public ActivityRelation relation;
	/**
	 * Int status code: isOver treats 3 as over, and isActivityCancel treats 1 and anything above 3
	 * as cancelled.
	 */
	private int status;

	public String getCreateTime() {
		return createTime;
	}

	public String getActivityDetail() {
		return activityDetail;
	}

	/**
	 * Maps each video URL to the frame URL at the same index. A failure at one index is printed
	 * and that pair is skipped, so the map can hold fewer entries than videoList; a shorter or
	 * null frameList is one such failure. A duplicate video URL keeps the frame of its last
	 * occurrence.
	 */
	public Map<String, String> getActivityDetailVideos() {
		Map<String, String> rtn = new HashMap<String, String>();
		if (videoList != null && videoList.size() > 0) {
			for (int i = 0; i < videoList.size(); i++) {
				try {
					rtn.put(videoList.get(i).url, frameList.get(i).url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return rtn;
	}

	/**
	 * Returns the same field as getCoverUrlPath.
	 */
	public String getCoverUrl() {
		return coverUrlPath;
	}

	public String getCoverUrlPath() {
		return coverUrlPath;
	}

	public int getId() {
		return id;
	}

	public String getIsEnable() {
		return isEnable;
	}

	public String getIsLimit() {
		return isLimit;
	}

	public int getLabelId() {
		return labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public String getLocationLatitude() {
		return locationLatitude;
	}

	public String getLocationLongitude() {
		return locationLongitude;
	}

	public String getLocationName() {
		return locationName;
	}

	public int getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * Returns the same field as getUserIconUrl.
	 */
	public String getPortrait() {
		return userIconUrl;
	}

	public String getSignUpEndTime() {
		return signUpEndTime;
	}

	public int getSignUpNum() {
		return signUpNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getUpperLimit() {
		return upperLimit;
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

	/**
	 * getVideoList, getFrameList and getImageList each copy the raw url of every item in order,
	 * and return an empty list when their source list is null.
	 */
	public List<String> getVideoList() {
		List<String> rtn = new ArrayList<String>();
		if (videoList != null) {
			for (int i = 0; i < videoList.size(); i++) {
				rtn.add(videoList.get(i).url);
			}
		}
		return rtn;
	}

	public List<String> getFrameList() {
		List<String> rtn = new ArrayList<String>();
		if (frameList != null) {
			for (int i = 0; i < frameList.size(); i++) {
				rtn.add(frameList.get(i).url);
			}
		}
		return rtn;
	}

	public List<String> getImageList() {
		List<String> rtn = new ArrayList<String>();
		if (picList != null) {
			for (int i = 0; i < picList.size(); i++) {
				rtn.add(picList.get(i).url);
			}
		}
		return rtn;
	}

	/**
	 * Prefers picList; when it is null or empty, falls back to frameList so that a video activity
	 * shows its frames. URLs are returned as stored and are not passed through
	 * CommonUtils.resolveUrl.
	 */
	public ArrayList<String> getImages() {
		ArrayList<String> imgs = new ArrayList<>();
		List<ActivityMediaItem> items;
		if (picList != null && picList.size() > 0) {
			items = picList;
		} else {
			items = frameList;
		}
		if (items != null) {
			for (ActivityMediaItem item : items) {
				imgs.add(item.url);
			}
		}
		return imgs;
	}

	public ArrayList<String> getVideos() {
		ArrayList<String> videos = new ArrayList<>();
		List<ActivityMediaItem> items = videoList;
		if (items != null) {
			for (ActivityMediaItem item : items) {
				videos.add(item.url);
			}
		}
		return videos;
	}

	/**
	 * With pictures, builds one ResData per picture from its resolved URL and ratio. With none,
	 * builds one per frame, pairing it with the video at the same index and the frame's ratio, so
	 * that path needs videoList to hold at least as many items as frameList. If both lists are
	 * empty, the result is an empty list.
	 */
	public ArrayList<ResData> getImagesData() {
		ArrayList<ResData> resDatas = new ArrayList<>();
		if (picList != null && picList.size() > 0) {
			for (ActivityMediaItem item : picList) {
				resDatas.add(new ResData(
						CommonUtils.resolveUrl(item.url),
						item.ratio));
			}
		} else if (frameList != null && frameList.size() > 0) {
			for (int i = 0; i < frameList.size(); i++) {
				String frameUrl = CommonUtils.resolveUrl(frameList.get(i).url);
				String videoUrl = CommonUtils.resolveUrl(videoList.get(i).url);
				float ratio = frameList.get(i).ratio;
				ResData resData = new ResData(frameUrl, videoUrl, ratio);
				resDatas.add(resData);
			}
		}
		return resDatas;
	}

	public boolean isActivityCancel() {
		// Example: enabled with status 2 or 3 gives false, and enabled with status 1 or 4 gives
		// true. A disabled activity is never reported as cancelled.
		return isEnable() && (getStatus() == 1 || getStatus() > 3);
	}

	/**
	 * isBanned and isEnable both read the same isEnable string through StringUtils.
	 */
	public boolean isBanned() {
		return StringUtils.isZero(isEnable);
	}

	public boolean isEnable() {
		return StringUtils.isOne(isEnable);
	}

	public boolean isMyActivity() {
		// The int id becomes a string so that it can be compared with the signed-in user's string
		// userId; for example, userId 42 matches only "42".
		String myUserId = "" + getUserId();
		String myUserId2 = AppData.getInstance().getUser().userId;
        return myUserId2.equals(myUserId);
	}

	public boolean isOver() {
		return status == 3;
	}

	public boolean isSignUpDone() {
		// The string flag is parsed by CommonUtils.toInt, and only a parsed value of 1 counts as
		// done.
		return CommonUtils.toInt(isSignUpDone) == 1;
	}

	public boolean isVideo() {
		// An activity counts as a video when it has frames, not when videoList has items.
		return frameList != null && frameList.size() > 0;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getActTime() {
		// Joins start and end with a tilde: start "10:00" and end "12:00" give "10:00~12:00". A
		// null side appears as "null" through string concatenation.
		return getStartTime() + "~" + getEndTime();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public void setUserIconUrl(String userIconUrl) {
		this.userIconUrl = userIconUrl;
	}

	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public ActivityRelation getRelation() {
		return relation;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getIsSignIn() {
		return isSignIn;
	}

	public SignUpInfo getSignUpInfo() {
		return signUpInfo;
	}

	public String getSignInText() {
		// Puts signInNum between the sign-in prefix and the signed-in suffix through
		// TextHelper.appendIntString.
		return TextHelper.appendIntString(
				TextHelper.newBuilder("活动签到（"),
				signInNum,
				"人已签到）");
	}

	public String getEnlistText() {
		// isLimit "1" picks the limited sign-up prefix, and any other value picks the no-limit
		// prefix; both then append signUpNum and the same suffix. isLimit must be non-null here
		// because equals is called on it.
		if (isLimit.equals("1")) {
			return TextHelper.newBuilder("活动报名（")
					.append(getSignUpNum())
					.append("人已报名）")
					.toString();
		} else {
			return TextHelper.newBuilder("无人数限制（")
					.append(getSignUpNum())
					.append("人已报名）")
					.toString();
		}
	}


	/**
	 * The viewer's relation flags, kept as strings; only isFavorite has a boolean reader in this
	 * class.
	 */
	public static class ActivityRelation {
		public ActivityRelation() {
		}

		public String isComment;

		public String isFavorite;

		public String isLike;

		public String getIsFavorite() {
			return isFavorite;
		}

		public String getIsLike() {
			return isLike;
		}

		public boolean isFavorite() {
			return StringUtils.isOne(isFavorite);
		}

		public void setIsFavorite(String isFavorite) {
			this.isFavorite = isFavorite;
		}

		public void setIsLike(String isLike) {
			this.isLike = isLike;
		}

	}

	public static class SignUpInfo {
		public String companyName;
		public String createTime;
		public String name;
		public String phone;
		public String sex;

		public SignUpInfo() {
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getName() {
			return name;
		}

		public String getSex() {
			// Example: "0" gives the female label, "1" the male label, and any other parsed number
			// the unknown label.
			int sexValue = CommonUtils.toInt(sex);
			if (sexValue == 0) {
				return "女";
			} else if (sexValue == 1) {
				return "男";
			}

			return "未知";
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * One media entry: url is what every list getter copies, and ratio is what getImagesData
	 * passes into ResData.
	 */
	public static class ActivityMediaItem {
		public float ratio;
		public String name;
		public String url;
		public String seq;

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
