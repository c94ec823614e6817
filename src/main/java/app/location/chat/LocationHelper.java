/*
 * Gathers static location helpers for chat: it builds the folder path for cached map images, turns
 * a numeric map search error code into a readable message, converts a location fix from the map
 * SDK into the app's place entity, and uploads a map preview image in the background. The static
 * methods share no state. The upload task reads the current user's roster entry from the
 * application object and hands the file to the uploader along with that user id and the file name.
 */
package app.location.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.text.TextHelper;
import app.ui.BaseAsyncTask;
import app.upload.FileUploader;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;

import java.util.HashMap;

// 位置相关的工具方法：定位结果转换、预览图目录、高德错误码说明、预览图上传
public class LocationHelper {
	public static final String TAG = "b";

	/**
	 * Appends a fixed hidden subfolder to the project path from the application's path info, then
	 * adds a trailing slash so a file name can be appended directly; for a project path of
	 * /data/app the result is /data/app/.rainbowchatx_pro/img/.
	 */
	public static String getImageCachePath() {
		String path = PathInfo.getInstance(IMApplication.getInstance2())
				.getProjectPath() + "/.rainbowchatx_pro/img";

		return path == null ? null : TextHelper.stringConcat(path, "/");
	}

	/**
	 * 根据状态码转换后的确切错误信息
	 */
	public static String getSearchErrorMessage(int errorCode) {
		// Every result starts with this base text carrying the numeric code. A listed code gets
		// its description appended after a comma; an unlisted one comes back as the base text
		// alone.
		String returnMessage = TextHelper.concatInt("搜索结果错误码：", errorCode);

		switch (errorCode) {
		case 1008:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", MD5安全码未通过验证");
			break;
		case 1009:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 请求Key与绑定平台不符");
			break;
		case 1012:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 权限不足，服务请求被拒绝");
			break;
		case 1013:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 该Key被删除");
			break;
		case 2100:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 找不到对应的userid信息");
			break;
		case 2101:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", App Key未开通“附近”功能");
			break;
		case 1001:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 开发者签名未通过");
			break;
		case 1002:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 用户Key不正确或过期");
			break;
		case 1003:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 没有权限使用相应的接口");
			break;
		case 1100:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 引擎服务响应错误");
			break;
		case 1101:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 引擎返回数据异常");
			break;
		case 1102:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 高德服务端请求链接超时");
			break;
		case 1103:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 读取服务结果返回超时");
			break;
		case 1200:
			returnMessage = TextHelper.stringConcat(returnMessage, ", 请求参数非法");
			break;
		case 1201:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 请求条件中，缺少必填参数");
			break;
		case 1202:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 服务请求协议非法");
			break;
		case 1203:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 服务端未知错误");
			break;
		case 1800:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 服务端新增错误");
			break;
		case 1801:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 协议解析错误");
			break;
		// For example, 1802 yields the base text followed by ", socket 连接超时 -
		// SocketTimeoutException".
		case 1802:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", socket 连接超时 - SocketTimeoutException");
			break;
		case 1803:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", url异常 - MalformedURLException");
			break;
		case 1804:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 未知主机 - UnKnowHostException");
			break;
		case 1806:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", http或socket连接失败 - ConnectionException");
			break;
		case 3000:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 规划点（包括起点、终点、途经点）不在中国陆地范围内");
			break;
		case 3001:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 规划点（包括起点、终点、途经点）附近搜不到路");
			break;
		case 3002:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 路线计算失败，通常是由于道路连通关系导致");
			break;
		case 3003:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 步行算路起点、终点距离过长导致算路失败。");
			break;
		case 4000:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 短串分享认证失败");
			break;
		case 4001:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 短串请求失败");
			break;
		case 1900:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 未知错误");
			break;
		case 1901:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 参数无效");
			break;
		case 1902:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", IO 操作异常 - IOException");
			break;
		case 1903:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 空指针异常 - NullPointException");
			break;
		case 2000:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", Tableid格式不正确");
			break;
		case 2001:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 数据ID不存在");
			break;
		case 2002:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 云检索服务器维护中");
			break;
		case 2003:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", Key对应的tableID不存在");
			break;
		case 2200:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 在开启自动上传功能的同时对表进行清除或者开启单点上传的功能");
			break;
		case 2201:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", USERID非法");
			break;
		case 2202:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", NearbyInfo对象为空");
			break;
		case 2203:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", 两次单次上传的间隔低于7秒");
			break;
		case 2204:
			returnMessage = TextHelper.stringConcat(returnMessage,
					", Point为空，或与前次上传的相同");
			break;
		// Unlisted codes, including zero or negative values, leave the message as the base text.
		default:
			break;
		}
		
		return returnMessage;
	}
	
	/**
	 * 把地图定位SDK中的{@link AMapLocation}对象转换为我们定义的{@link GetLocationPOIEntity}对象。
	 */
	public static GetLocationPOIEntity convertToPoiEntity(AMapLocation l) {
		// A null location yields null without reading any SDK field.
		if(l !=null) {
			try {
				// 位置名称优先取描述信息，其次取POI名称、街道，都没有时用“位置”
				String neighborhood = l.getDescription();
				// Each fallback is tested with isEmpty, so null and empty strings both move on to
				// the next source; with an empty description and a POI name of "Cafe", the name
				// becomes "Cafe".
				if(TextUtils.isEmpty(neighborhood)) {
					neighborhood = l.getPoiName();
					if(TextUtils.isEmpty(neighborhood))
						neighborhood = l.getStreet();
					if(TextUtils.isEmpty(neighborhood))
						neighborhood = "位置";
				}
				// The building id becomes the entity id and the address fills its address slot;
				// the SDK latitude and longitude are wrapped, in that order, into a search-library
				// point.
				GetLocationPOIEntity poiEntity = new GetLocationPOIEntity(l.getBuildingId(), new LatLonPoint(l.getLatitude(), l.getLongitude()), neighborhood, l.getAddress());

				// 设置adcode
				poiEntity.setAdCode(l.getAdCode());
				// 设置adname
				poiEntity.setAdName(l.getDistrict());
				// 设置businessarea
				poiEntity.setBusinessArea(l.getStreet());
				// 设置citycode
				poiEntity.setCityCode(l.getCityCode());
				// 设置城市名称
				poiEntity.setCityName(l.getCity());
				// 设置省份名称
				poiEntity.setProvinceName(l.getProvince());

				// The address is also copied into the public content field, so it is held both
				// here and through the constructor's address argument.
				poiEntity.locationContent = l.getAddress();

				return poiEntity;
			} catch (Exception e) {
				// Any exception while reading SDK fields is printed and turned into null, so
				// callers must handle null both for a missing location and for a failed
				// conversion.
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	// 异步上传位置预览图
	public static class UploadPreviewTask extends BaseAsyncTask {
		/**
		 * Set by doInBackground from the first parameter and read again by onPostExecuteImpl for
		 * its log line, so the task instance carries the path between the two steps.
		 */
		public String filePath;
		public String fileName;

		public UploadPreviewTask(Context context) {
			super(context, false);
		}

		@Override
		public void onPostExecuteImpl(Object result) {
			// A null result logs nothing; otherwise the result is cast to Boolean, so
			// doInBackground has to return a Boolean for this cast to succeed.
			if (result != null) {
				boolean ok = (Boolean) result;
				if (ok)
					Log.i(TAG, TextHelper.newBuilder("【位置截图-上传】预览图文件上传成功【OK】（").append(filePath).append("）").toString());
				else
					TextHelper.appendAndLogWarn(TextHelper.newBuilder("【位置截图-上传】预览图文件上传失败【NO】（"), filePath, "）", TAG);
			}
		}

		@Override
		public Object doInBackground(Object[] params) {
			// 待上传的本地图（预览图）文件
			filePath = (String) params[0];
			// Callers must pass at least two string parameters: the local file path first, then
			// the file name sent to the server.
			fileName = (String) params[1];

			RosterElementEntity friend = IMApplication.getInstance2().getIMClientManager().rosterElement;
			// The extra map carries the user id and the file name as extra values sent with the
			// upload to the fixed preview upload address.
			HashMap<String, String> extra = new HashMap<String, String>();
			// When the client manager holds no roster element, an empty user id is sent instead of
			// failing.
			extra.put("user_uid", friend != null ? friend.getUser_uid() : "");
			extra.put("file_name", fileName);
			// 上传到服务器
			return FileUploader.uploadFile(filePath, fileName, IMApplication.LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT, extra);
		}
	}
}
