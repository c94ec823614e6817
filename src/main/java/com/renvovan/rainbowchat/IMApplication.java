/*
 * Application subclass that holds process-wide server addresses and the app's session and big-file
 * managers. When the class loads, the HTTP root and the IM host and port are read from ApiConfig.
 * The static block then calls IMServerReset, which reads them again and builds every controller
 * and page URL by appending a path to the root. onCreate records the instance, wraps the default
 * uncaught-exception handler and creates the three managers. Before onCreate runs, getInstance2
 * and the manager getters return null.
 */
package com.renvovan.rainbowchat;

import android.content.Context;
import android.util.Log;

import app.im.ImSessionManager;
import app.bigfile.transfer.BigFileUploadManager;
import app.interceptor.ApiConfig;
import app.util.CommonUtils;

import com.selsatec.android.widget.WidgetUtils;
import com.megvii.common.BaseApplcation;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;

/**
 * Application类。
 */
public class IMApplication extends BaseApplcation {

	
	/** 服务端HTTP根地址 */
	public static String HTTP_SERVER_ROOT_URL = ApiConfig.getChatServerUrl();

	/** IM服务器的IP和端口（取自ApiConfig.getIpAddress()，格式为“ip:port”） */
	public static String IM_SERVER_IP = ApiConfig.getIpAddress().split(":")[0];
	public static int IM_SERVER_PORT = CommonUtils.parsePort(ApiConfig.getIpAddress().split(":")[1]);

	/**
	 * Reads the servers from ApiConfig again (after a server change): the root, the IM server and
	 * the controller and servlet URLs below, which are made from the root.
	 */
	public static void IMServerReset() {
		// Each URL below is the root plus a suffix with no separator added, so the root must end
		// with '/' for the suffix to form a path segment.
		HTTP_SERVER_ROOT_URL = ApiConfig.getChatServerUrl();
		IM_SERVER_IP = ApiConfig.getIpAddress().split(":")[0];
		IM_SERVER_PORT = CommonUtils.parsePort(ApiConfig.getIpAddress().split(":")[1]);
		// The common controller URL is the root itself.
		HTTP_COMMON_CONTROLLER_URL = HTTP_SERVER_ROOT_URL;
		AVATAR_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "UserAvatarUploader";
		AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "UserAvatarDownloader";
		MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MsgImageUploader";
		VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MsgVoiceUploader";
		MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MyPhotoUploder";
		MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MyVoiceUploader";
		BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "BinaryDownloader";
		BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "BigFileUploader";
		BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "BigFileDownloader";
		SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "ShortVideoUploader";
		SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "ShortVideoDownloader";
		SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "ShortVideoThumbUploader";
		SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "ShortVideoThumbDownloader";
		LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "LocationPreviewUploader";
		// Unlike the controller URLs, this value ends with '/' and so serves as a directory
		// prefix.
		DIR_OF_MALL_GOODS_PICS_URL_ROOT = HTTP_SERVER_ROOT_URL + "temp_for_mall/";
		RBCHAT_REGISTER_AGREEMENT_EN_URL = HTTP_SERVER_ROOT_URL + "clause/agreement.html";
		RBCHAT_REGISTER_AGREEMENT_CN_URL = HTTP_SERVER_ROOT_URL + "clause/agreement_cn.html";
		RBCHAT_PRIVACY_EN_URL = HTTP_SERVER_ROOT_URL + "clause/privacy.html";
		RBCHAT_PRIVACY_CN_URL = HTTP_SERVER_ROOT_URL + "clause/privacy_cn.html";
		RBCHAT_QNA_CN_URL = HTTP_SERVER_ROOT_URL + "clause/qna_cn.html";
		RBCHAT_QNA_EN_URL = HTTP_SERVER_ROOT_URL + "clause/qna.html";
		// The PayPal return page is built from the root like the others, so it changes whenever
		// the server is reset.
		PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL = HTTP_SERVER_ROOT_URL + "paypal/result.jsp";
	}


	/** 服务端主控制器URL */
	public static String HTTP_COMMON_CONTROLLER_URL;
	
	/** 服务端用户头像上传准入控制器URL */
	public static String AVATAR_UPLOAD_CONTROLLER_URL_ROOT;

	/** 服务端用户头像下载准入控制器URL */
	public static String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT;

	/** 服务端聊天图片上传准入控制器URL */
	public static String MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT;
	
	/** 服务端聊天语音上传准入控制器URL */
	public static String VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT;
	
	/** 服务端个人相册照片上传准入控制器URL */
	public static String MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT;
	
	/** 服务端个人相册语音上传准入控制器URL */
	public static String MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT;

	/** 服务端公共二进制数据下载准入控制器URL */
	public static String BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT;
	
	/** 服务端超大文件异步上传准入控制器URL */
	public static String BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT;

	/** 服务端超大文件异步下载准入控制器URL */
	public static String BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT;

	/** 服务端短视频上传准入控制器URL */
	public static String SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT;
	/** 服务端短视频下载准入控制器URL */
	public static String SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT;
	/** Short video thumbnail upload and download URLs. */
	public static String SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT;
	public static String SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT;
	
	/** 服务端位置分享时的位置预览图像上传准入控制器URL */
	public static String LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT;

	/** 服务端商城商品图片根目录 */
	public static String DIR_OF_MALL_GOODS_PICS_URL_ROOT;
	
	/** 协议免责声明url（h5静态文件） */
	public static String RBCHAT_REGISTER_AGREEMENT_EN_URL;
	/**
	 * Chinese variant of the agreement page; IMServerReset sets it with the English one.
	 */
	public static String RBCHAT_REGISTER_AGREEMENT_CN_URL;

	/** 隐私条款 url（h5静态文件） */
	public static String RBCHAT_PRIVACY_EN_URL;
	public static String RBCHAT_PRIVACY_CN_URL;

	/** 常见问题 url（h5静态文件） */
	public static String RBCHAT_QNA_CN_URL;
	public static String RBCHAT_QNA_EN_URL;

	/** 官方联系email */
	public static final String RBCHAT_OFFICAL_MAIL = "contact@mail.example";
	
	/** 官方网站 */
	public static final String RBCHAT_OFFICAL_WEBSITE = "http://www.site.example";
	
	/** Paypal收款账号 */
	public static final String PAYPAL_BUSINESS_SELLER_MAIL = "contact@mail.example";

	/** PAYPAL快速结账默认付款页面 */
	public static final String PAYPAL_EXPRESS_CHECK_OUT_ADDRESS = "https://www.paypal.com/cgi-bin/webscr";

	/** PAYPAL快速结账成功回调url */
	public static String PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL;

	static {
		// Static initializers run in textual order, so this block runs after every URL field above
		// is declared. A field given an initializer below this block would overwrite the value set
		// here.
		IMServerReset();
	}

	/** 是否没有实时音视频服务，true表示没有 */
	public final static boolean NO_REAL_TIME_VOICE$VEDIO_SERVICE = false;

	
	/** 心跳检查标识，默认为<b>-1</b> */
	public static int appHearthCheckFlag = -1;

	/** 照片列表是否需要刷新 */
	private boolean needRefreshPhotoListForUpdate = false;
	
	static {
		// Sets WidgetUtils.toastMask to 31, with the five lowest bits set, when the class loads.
		WidgetUtils.toastMask = (1|2|4|8|16);
	}
	
	/**
	 * Set in onCreate; stays null until then, which is what getInstance2 returns before that
	 * point.
	 */
	private static IMApplication self = null;
	/**
	 * Created in onCreate and kept for the process lifetime; its getter returns null before
	 * onCreate.
	 */
	private ImSessionManager imClientManager = null;
	private BigFileUploadManager bigFileUploadManager = null;
	private BigFileDownloadManager bigFileDownloadManager = null;


	public static IMApplication getInstance(Context context) {
		 // The cast succeeds only when the application object is an IMApplication.
		 return (IMApplication)context.getApplicationContext();
	}
	
	public static IMApplication getInstance2() {
		 return self;
	}

	public BigFileDownloadManager getBigFileDownloadManager() {
		return bigFileDownloadManager;
	}
	
	public BigFileUploadManager getBigFileUploadManager() {
		return bigFileUploadManager;
	}

	public ImSessionManager getIMClientManager() {
		return imClientManager;
	}

	public boolean isNeedRefreshPhotoListForUpdate() {
		return needRefreshPhotoListForUpdate;
	}

	public void setNeedRefreshPhotoListForUpdate(boolean needRefreshPhotoListForUpdate) {
		this.needRefreshPhotoListForUpdate = needRefreshPhotoListForUpdate;
	}

	public boolean isSelf(String uid)
	{
		// With no roster element yet, no uid can match, so the method returns false.
		if(getIMClientManager().rosterElement!= null) {
			return getIMClientManager().rosterElement.getUser_uid().equals(uid);
		}
		else {
			return false;
		}
	}

	
	/**
	 * The handler that was the default before onCreate; the custom handler delegates to it after
	 * logging.
	 */
	private Thread.UncaughtExceptionHandler defaultSystemUncaughtExceptionHandler = null;
	/**
	 * 程序内部自定义的未捕获异常处理：记录日志后交由系统原有的处理器处理。
	 * */ 
	private Thread.UncaughtExceptionHandler rainbowChatUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
	    @Override
	    public void uncaughtException(Thread thread, Throwable ex) {
	        if(ex != null) {
	    		Log.e("_unCaughtExHandler", ex.getMessage(), ex);
	    	}
	        
	    	// 交由系统原有的未捕获异常处理器处理
	        defaultSystemUncaughtExceptionHandler.uncaughtException(thread, ex);
	    }
	};
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Set first so that getInstance2 returns this instance to everything called afterwards,
		// including the manager constructors below.
		self = this;

		// Must run before the next line; read afterwards, it would return the custom handler, and
		// delegating to it would call itself again.
		defaultSystemUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();//先取回原来的未捕获异常处理器
		Thread.setDefaultUncaughtExceptionHandler(rainbowChatUncaughtExceptionHandler);//再设置新的未捕获异常处理器

		// Each manager gets this Application as its context.
		imClientManager = new ImSessionManager(this);
		bigFileUploadManager = new BigFileUploadManager(this);
		bigFileDownloadManager = new BigFileDownloadManager(this);
	}
}
