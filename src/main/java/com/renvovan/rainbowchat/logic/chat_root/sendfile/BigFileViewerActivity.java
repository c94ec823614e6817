/*
 * Shows one large file's name, icon and size, plus a single action button whose label and effect
 * follow a download state shared with the app-wide BigFileDownloadManager. Values read from the
 * Intent are validated in initViews, and the screen closes if they are invalid. The button either
 * opens the local file or drives the manager (start, pause, resume), choosing by whether the
 * manager's current file MD5 matches this file and by the manager's fileStatus ordinal. A watcher
 * is attached to the manager in onResume and cleared in onPause, so background state changes
 * refresh the button only while this screen is in front. Downloads resume: the bytes already on
 * disk are sent to the server as skip_length.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bigfile.transfer.BigFileDownloadTask;
import app.util3.StringUtils;
import lib.framework.core.FileOpener;
import lib.framework.core.download.BaseDownloadTask;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 大文件查看Activity.
 */
public class BigFileViewerActivity extends DataLoadableActivity
{
	public static final String TAG = BigFileViewerActivity.class.getSimpleName();

	/** 是否允许下载（否则直接打开文件） */
	private boolean canDownload = false;

	private ImageView mViewFileIcon = null;
	private TextView mViewFileName = null;
	private TextView mViewFileSize = null;
	public ProgressBar mDownloadProgress = null;
	private Button mBtnOpr = null;
	private TextView mViewHint = null;

	private String fileName;
	private String fileDir;
	/**
	 * Key that ties this screen to the manager's task, through matchesFileMd5; it is also sent as
	 * file_md5 in the download URL. checkInitParams does not check it.
	 */
	public String fileMd5;
	/**
	 * Expected full size. The local file counts as complete only when its length equals this value
	 * exactly.
	 */
	private long fileLength;
	/**
	 * Built in initObservers and put into the manager's single watcher field in onResume. It stays
	 * null if initViews returned early on invalid parameters.
	 */
	private BigFileDownloadManager.DownloadWatcher downloadObserver = null;

	@Override
	public void initDataFromIntent()
	{
		Intent intent = getIntent();
		
		// Extras are boxed into a list and cast back, so a non-String value under the three
		// serializable keys throws ClassCastException here.
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(intent.getSerializableExtra("__fileName__"));
		params.add(intent.getSerializableExtra("__fileDir__"));
		params.add(intent.getSerializableExtra("__fileMd5__"));
		// A missing length extra defaults to 0, which checkInitParams then rejects.
		params.add(intent.getLongExtra("__fileLength__", 0));
		params.add(intent.getBooleanExtra("__canDownload__", false));
		
		this.fileName = (String)params.get(0);
		this.fileDir = (String)params.get(1);
		this.fileMd5 = (String)params.get(2);
		this.fileLength = (Long)params.get(3);
		this.canDownload = (Boolean)params.get(4);


		Log.w(TAG, "【文件查看】Intent传进来的参数："+"fileName="+fileName+", fileDir="+fileDir+", fileMd5="+fileMd5+", fileLen="+fileLength);
		
		// A negative length becomes 0, so it still fails the fileLength <= 0 test in
		// checkInitParams.
		if(this.fileLength < 0) this.fileLength = 0;
	}
	
	/**
	 * 检查初始启动参数有效性.
	 * 
	 * @return true表示有效，否则无效
	 */
	private boolean checkInitParams()
	{
		// Rejects a blank name or directory, a non-positive length, or a name that resolves
		// outside fileDir. An alert is shown for any of these.
		if(StringUtils.isEmptyTrimmed(fileName)
				|| StringUtils.isEmptyTrimmed(fileDir)
				|| fileLength <= 0
				|| !isLocalFileInsideDir())
		{
			WidgetUtils.showAlertDialog(this, "提示", "无效的文件信息参数！");
			Log.w(TAG, "【文件查看】"+"fileName="+fileName+", fileDir="+fileDir+", fileMd5="+fileMd5+", fileLen="+fileLength);
			return false;
		}
		else{
			return true;
		}
	}

	/**
	 * 检查本地文件路径是否位于文件存储目录之内.
	 *
	 * @return true表示位于目录之内
	 */
	private boolean isLocalFileInsideDir()
	{
		try
		{
			// Canonical paths resolve ".." and symlinks. For example, dir "/a/b" with fileName
			// "../x" gives target "/a/x", which fails the prefix test.
			String base = new File(this.fileDir).getCanonicalPath();
			String target = getLocalFilePath().getCanonicalPath();
			// The trailing separator stops a sibling directory from passing. For base "/a/b", the
			// path "/a/bc/f" does not start with "/a/b/".
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		}
		catch (IOException e)
		{
			Log.w(TAG, e);
			return false;
		}
	}
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.big_file_viewer_activity_titleBar;
		setContentView(R.layout.big_file_viewer_activity);
		
		mViewFileIcon = (ImageView)this.findViewById(R.id.big_file_viewer_activity_fileiconView);
		mViewFileName = (TextView)this.findViewById(R.id.big_file_viewer_activity_filenameView);
		mViewFileSize = (TextView)this.findViewById(R.id.big_file_viewer_activity_filesizeView);
		mDownloadProgress = (ProgressBar)this.findViewById(R.id.big_file_viewer_activity_downloadbar);
		mBtnOpr = (Button)this.findViewById(R.id.big_file_viewer_activity_oprBtn);
		mViewHint = (TextView)this.findViewById(R.id.big_file_viewer_activity_hintView);
		
		// Both start hidden; refreshUI, showDownloadPregress and showHint reveal them later as
		// needed.
		mDownloadProgress.setVisibility(View.GONE);
		mViewHint.setVisibility(View.GONE);
		
		setTitle("文件信息");
		
		// On invalid parameters the screen finishes before the observer is created, so onResume
		// then sets the manager's watcher to null.
		if(!this.checkInitParams())
		{
			finish();
			return;
		}

		// 显示文件Icon：
		mViewFileIcon.setImageDrawable(this.getResources().getDrawable(getFileIconDrawableId(this.fileName)));
		// 显示文件的名称：
		mViewFileName.setText(this.fileName);
		
		// 创建下载观察者，以便下载状态变化时刷新ui：
		this.initObservers();
		// 初始化文件下载状态并显示对应的ui：
		this.initFileStatusForUI();
	}
	
	@Override
	public void initListeners()
	{
		mBtnOpr.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				// When downloading is not allowed, the click only opens the local file.
				if(canDownload)
				{
					BigFileDownloadManager bfdm = IMApplication.getInstance(BigFileViewerActivity.this).getBigFileDownloadManager();

					// 如果当前BigFileViewerActivity显示的文件就是管理器里正在下载的文件
					if (bfdm.matchesFileMd5(fileMd5)) {

						// 文件已下载完成
						if (isLocalFileCompelte()) {
							Log.d(TAG, "【文件查看-当前任务】[isFileCompelte=true]initListeners调用中。。");
							doOpen();
						} else {
							Log.d(TAG, "【文件查看-当前任务】[isFileCompelte=false]initListeners调用中。。" +
									"（bfdm.getFileStatus()=" + bfdm.fileStatus + ")");

							// 根据不同状态做对应的处理逻辑
							switch (bfdm.fileStatus.ordinal()) {
								case 0: {// 对应“打开文件”状态
									doOpen();
									break;
								}
								case 1: {// 对应“暂停下载”状态
									doPause();
									break;
								}
								case 2: {// 对应“点击继续下载”状态
									doDownload();
									break;
								}
								case 3: {// 对应“下载文件”状态
									doDownload();
									break;
								}
							}
							// 刷新ui
							refreshUI(bfdm.fileStatus);
						}

					} else {
						// 管理器中下载的不是该文件

						if (isLocalFileCompelte()) {
							// Another file is active in the manager; a complete local copy opens,
							// otherwise doDownload may ask to stop the other download first.
							Log.d(TAG, "【文件查看-非当前任务】initListeners调用中，用户可以直接打开文件，因为文件已就绪。");
							doOpen();
						} else {
							Log.d(TAG, "【文件查看-非当前任务】initListeners调用中，用户应是点击 doDownload()了");
							doDownload();
						}
					}
				}
				else
				{
					// 用户的大文件无需下载，直接打开吧
					doOpen();
				}
			}
		});
	}

	private void initObservers()
	{
		this.downloadObserver = new BigFileDownloadManager.DownloadWatcher() {
			// The manager is fetched once, when the watcher is created, and reused for every
			// callback.
			public BigFileDownloadManager manager = IMApplication.getInstance(BigFileViewerActivity.this).getBigFileDownloadManager();

			public final void onDownloadChanged() {

				// 正好是本文件的下载，则更新之
				if(manager.matchesFileMd5(fileMd5))	{
					BigFileViewerActivity.this.refreshUI(manager.fileStatus);
				}
			}
		};
	}
	
	@Override
	public void onResume()
	{
		// 注册下载观察者
		super.onResume();
		// The manager holds one watcher, so this assignment replaces whatever watcher was there
		// before.
		IMApplication.getInstance(this).getBigFileDownloadManager().watcher = this.downloadObserver;
	}

	@Override
	public void onPause()
	{
		// 反注册下载观察者
		super.onPause();
		// Clearing the watcher means a paused screen receives no further refresh callbacks.
		IMApplication.getInstance(this).getBigFileDownloadManager().watcher = null;
	}
	
	@Override
	public void refreshToView(Object dataFromLoading)
	{}
	
	/**
	 * No server data is loaded; the screen is built from Intent extras and local file state.
	 */
	@Override
	public DataFromServer queryData(String... modeParameters)
	{
		return null;
	}

	/**
	 * 根据文件的后缀返回显示其类型的icon资源id.
	 *
	 * @param fileName 文件名
	 * @return 文件后缀类型对应的icon资源id
	 */
	public static int getFileIconDrawableId(String fileName)
	{
		// The generic icon is returned when the extension is null or not in the list below.
		int fileTypeIcon = R.drawable.file_type_unknow_big;
		
		String extension = StringUtils.getFileExtension(fileName);
		if(extension != null) {
			// Lowercasing lets "Report.PDF" match "pdf".
			extension = extension.toLowerCase();

			if ("xls".equals(extension) || "xlsx".equals(extension)) {
				//excel
				fileTypeIcon = R.drawable.file_type_excel_big;
			} else if ("gif".equals(extension)) {
				//gif图片
				fileTypeIcon = R.drawable.file_type_gif_big;
			} else if ("html".equals(extension) || "htm".equals(extension)) {
				//网页
				fileTypeIcon = R.drawable.file_type_html_big;
			} else if ("jpg".equals(extension) || "jpeg".equals(extension)) {
				//jpg图片
				fileTypeIcon = R.drawable.file_type_jpg_big;
			} else if ("mp4".equals(extension)) {
				//媒体文件
				fileTypeIcon = R.drawable.file_type_mp4_big;
			} else if ("pdf".equals(extension)) {
				//pdf文档
				fileTypeIcon = R.drawable.file_type_pdf_big;
			} else if ("png".equals(extension)) {
				//png图片
				fileTypeIcon = R.drawable.file_type_png_big;
			} else if ("ppt".equals(extension) || "pptx".equals(extension)) {
				//PPT文档
				fileTypeIcon = R.drawable.file_type_ppt_big;
			} else if ("rar".equals(extension)) {
				//压缩文件
				fileTypeIcon = R.drawable.file_type_rar_big;
			} else if ("txt".equals(extension)) {
				//文本文件(txt)
				fileTypeIcon = R.drawable.file_type_txt_big;
			} else if ("apk".equals(extension)) {
				//安装包(apk)
				fileTypeIcon = R.drawable.file_type_apk_big;
			} else if ("doc".equals(extension) || "docx".equals(extension)) {
				//word
				fileTypeIcon = R.drawable.file_type_word_big;
			} else if ("zip".equals(extension) || "7z".equals(extension) || "gz".equals(extension) || "tar".equals(extension)) {
				//压缩包
				fileTypeIcon = R.drawable.file_type_zip_big;
			}
		}
		return fileTypeIcon;
	}
	
	/** 刷新ui的逻辑. */
	private void refreshUI(BigFileDownloadManager.FileStatus fileStatus)
	{
		// Same ordinal mapping as the click handler. The progress bar is visible only for 1
		// (downloading) and 2 (paused).
		switch(fileStatus.ordinal())
		{
			case 0:// 可打开文件
			{
				mBtnOpr.setText("打开文件");
				mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightgreen_2019);
				mDownloadProgress.setVisibility(View.GONE);
				break;
			}
			case 1:// 下载中，可暂停
			{
				mBtnOpr.setText("暂停下载");
				mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightred_2019);
				mDownloadProgress.setVisibility(View.VISIBLE);
				break;
			}
			case 2:// 已暂停，可继续下载
			{
				mBtnOpr.setText("点击继续下载");
				mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightblue_2019);
				mDownloadProgress.setVisibility(View.VISIBLE);
				break;
			}
			case 3:// 未下载完成，可开始下载
			{
				mBtnOpr.setText("下载文件");
				mBtnOpr.setBackgroundResource(R.drawable.common_btn_lightblue_2019);
				mDownloadProgress.setVisibility(View.GONE);
				break;
			}
		}
		
		// Runs after every state change, so the size text tracks the bytes on disk.
		this.showLocalFileSize();
	}
	
	/**
	 * 执行"打开文件"操作。
	 * @see #isLocalFileCompelte()
	 */
	private void doOpen()
	{
		// 本例中，使用"文件下载目录+文件名"来作为文件存储目录的定位符
		File localFile = getLocalFilePath();
		// The containment check is repeated at open time. A missing file, or one outside fileDir,
		// gets the "file does not exist" alert.
		if(isLocalFileInsideDir() && localFile.exists())
		{
			String path = localFile.getAbsolutePath();
			boolean exist = false;
			try
			{
				File file = new File(path);
				if(file.exists())
				{
					// 文件后缀名
					String end=file.getName().substring(file.getName().lastIndexOf(".") + 1,file.getName().length()).toLowerCase(Locale.getDefault());
					if(end == null) end = "";
					Intent intent;
					// 音频
					if(end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf")
							|| end.equals("ogg") || end.equals("wav"))
					{
						intent = FileOpener.getMediaIntent(this, path, "audio/*");
					}
					// 视频
					else if(end.equals("3gp") || end.equals("mp4"))
					{
						intent = FileOpener.getMediaIntent(this, path, "video/*");
					}
					// 图片
					else if(end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg")
							|| end.equals("bmp"))
					{
						intent = FileOpener.getViewIntent(this, path, "image/*");
					}
					else if(end.equals("apk"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/vnd.android.package-archive");
					}
					else if(end.equals("html") || end.equals("htm"))
					{
						intent = FileOpener.getHtmlFileIntent(path);
					}
					else if(end.equals("ppt"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/vnd.ms-powerpoint");
					}
					else if(end.equals("xls"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/vnd.ms-excel");
					}
					else if(end.equals("doc"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/msword");
					}
					else if(end.equals("pdf"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/pdf");
					}
					else if(end.equals("chm"))
					{
						intent = FileOpener.getViewIntent(this, path, "application/x-chm");
					}
					else if(end.equals("txt"))
					{
						intent = FileOpener.getViewIntent(this, path, "text/plain");
					}
					// 默认其它类型都交由android的默认处理程序来处理
					else
					{
						// Any unlisted type is handed to whatever app accepts a generic view
						// intent.
						intent = FileOpener.getViewIntent(this, path, "*/*");
					}
					// If no app handles the intent, startActivity throws. The catch below then
					// leaves exist false and shows the "no app can open this" alert.
					startActivity(intent);
					exist = true;
				}
			}
			catch (Exception e)
			{
				Log.w(FileOpener.class.getSimpleName(), e);
				exist = false;
			}

			if(!exist)
			{
				WidgetUtils.showAlertDialog(this, "友情提示", "没有找到可以打开此文件的程序，请安装相关程序后再试！");
			}
		}
		else
		{
			WidgetUtils.showAlertDialog(this, "友情提示", "文件不存在，请稍后再试！");
		}
	}
	
	/**
	 * 显示或隐藏文件下载进度ui.
	 * @param isShow  true表示显示，否则隐藏
	 */
	public final void showDownloadPregress(boolean isShow)
	{
		if(isShow)
		{
			mDownloadProgress.setVisibility(View.VISIBLE);
			
			long currentLength = getLocalFileCurrentLength();
			// The product is computed in long before dividing, so large files do not overflow. For
			// example, 250 of 1000 bytes gives 25, and any length at or above fileLength gives
			// 100.
			int progressValue = currentLength>=this.fileLength?100:(int)(currentLength*100/this.fileLength);
			mDownloadProgress.setProgress(progressValue);
		}
		else
		{
			mDownloadProgress.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示文件大小的ui. 
	 */
	public final void showLocalFileSize()
	{
		long currentLength = this.getLocalFileCurrentLength();
		
		// A partial file shows "current/total", e.g. "1.50 MB/4.00 MB". When nothing is on disk,
		// or the file is full size, only the total is shown.
		if(currentLength > 0 && currentLength != this.fileLength)
		{
			mViewFileSize.setText(StringUtils.formatFileSize(currentLength, 2)+"/"+StringUtils.formatFileSize(this.fileLength, 2));
		}
		else
		{
			mViewFileSize.setText(StringUtils.formatFileSize(this.fileLength, 2));
		}
	}
	
	/**
	 * 显示/隐藏提示ui。
	 * @param text  非空时显示文本，否则隐藏
	 */
	public final void showHint(String text)
	{
		// Empty text hides the hint view; the text is set in both cases.
		if(!StringUtils.isEmptyString(text, true))
			mViewHint.setVisibility(View.VISIBLE);
		else
			mViewHint.setVisibility(View.GONE);
		
		mViewHint.setText(text);
	}
	
	/**
	 * 发起文件下载（断点续传）。若下载管理器中正在下载其它文件，则先提示用户确认停止该下载。
	 */
	private void doDownload()
	{
		// The file's MD5 is the key the manager uses to recognise this download.
		String _roomId = this.fileMd5;
		final BigFileDownloadManager bfdm = IMApplication.getInstance(this).getBigFileDownloadManager();
		Log.d(TAG, "【文件查看】[doDownload] bfdm=" + bfdm + ", bfdm.fileStatus=" + bfdm.fileStatus);

		bfdm.checkTaskState();
		// Downloads at once if the manager is already on this file or nothing is downloading.
		// Otherwise the user is asked to stop the other file, named by bfdm.fileName.
		if (bfdm.matchesFileMd5(_roomId) || !bfdm.isDownloading()) {
			// 管理器中下载的就是本文件，或管理器中没有进行中的下载任务，则直接去下载即可
			doDownloadImpl(bfdm);
		}
		else {
			Log.d(TAG, "【文件查看】下载管理器中存在未完成的下载任务。。。");
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setTitle2(R.string.general_prompt);
			String message = "\"" + bfdm.fileName + "\"正在后台下载中，开始新的下载前需先停止该文件的下载，确认要这样做吗？";
			builder.params.message = message;
			builder.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					//【重要】立即终止原下载任务的进行和监听回调
					bfdm.cancelTask(true);
					//【重要】开启新的下载任务
					doDownloadImpl(bfdm);
				}
			});
			builder.setNegativeButton(R.string.general_no, null);
			builder.show2();
		}
	}
	private void doDownloadImpl(BigFileDownloadManager bfdm) {
		// 只要启动doDownload方法时参数合法才继去下载文件
		if(this.checkInitParams() && bfdm != null) {
			// 取得当前文件的本地存储长度
			long currentLength = this.getLocalFileCurrentLength();
			// File.length() returns 0 for a missing file, so a file that was never downloaded
			// resumes from offset 0.
			if (currentLength <= 0) {
				currentLength = 0;
			}
			// 文件总长度
			long fileLength = this.fileLength;

			// A local file longer than expected cannot be resumed. A hint is shown and no task is
			// started.
			if (currentLength > fileLength) {
				this.showHint("下载无法完成，原因是：文件大小异常.");
				Log.w(TAG, "【文件查看】文下载无法完成，原因是：currentLength=" + currentLength + " > fileLength=" + this.fileLength);
				return;
			}

			String fileMd5 = this.fileMd5;
			String fileDir = this.fileDir;
			String fileName = this.fileName;

			// 先停止原有下载任务，再记录本次要下载的文件信息
			bfdm.cancelTask(true);
			bfdm.fileMd5 = fileMd5;
			bfdm.fileDir = fileDir;
			bfdm.fileName = fileName;
			bfdm.fileLength = fileLength;

			// 断点续传：通过skip_length告诉服务端跳过已下载的部分
			RosterElementEntity localUser = IMApplication.getInstance(bfdm.context).getIMClientManager().rosterElement;
			// skip_length carries the bytes already saved. For example, 1048576 bytes on disk asks
			// the server to skip the first 1 MB. The URL is null when there is no logged-in roster
			// element.
			String downloadUrl = localUser != null
					? IMApplication.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT + "?user_uid=" + localUser.getUser_uid()
					+ "&file_md5=" + fileMd5 + "&skip_length=" + currentLength : null;
			Log.d(BigFileDownloadManager.TAG, "[大文件下载管理器]马上开始从" + downloadUrl + "下载文件数据了。。。。。。。。");

			bfdm.checkTaskState();
			BigFileDownloadTask task = new BigFileDownloadTask(bfdm, bfdm.context, downloadUrl, bfdm.fileDir, bfdm.fileName, bfdm.fileLength);
			// The task is stored on the manager so that later pauseTask and cancelTask calls reach
			// it.
			bfdm.downloadTask = task;

			// When the file is already full size, no network transfer runs. onPostExecute is
			// called with the saved path, so the usual completion handling still happens.
			if (currentLength == fileLength) {
				Log.i(BigFileDownloadManager.TAG, "[大文件下载管理器] 文件" + fileName
						+ "已经下载完成了，本次任务不需要真的从网络下载！(_currentLength="
						+ currentLength + ", _fileLength=" + fileLength + ")");

				// 文件已完整，直接按下载完成处理
				BaseDownloadTask currentTask = bfdm.downloadTask;
				String absolutePath;
				try {
					absolutePath = new File(currentTask.saveDir + File.separator + currentTask.saveFileName).getAbsolutePath();
				} catch (Exception e) {
					Log.w(BaseDownloadTask.TAG, e);
					absolutePath = null;
				}
				if (absolutePath != null) {
					currentTask.onPostExecute(absolutePath);
				}
			} else {
				// Otherwise the task runs and reports progress through the manager's watcher.
				task.execute();
			}
		}
	}
	
	/** 执行"暂停下载"操作. */
	private void doPause()
	{
		BigFileDownloadManager bfdm = IMApplication.getInstance(this).getBigFileDownloadManager();
		// 停止当前下载任务
		bfdm.pauseTask();
		// 刷新ui
		this.refreshUI(bfdm.fileStatus);
	}
	
	/** 返回当前文件已下载部分的存储长度，返回0表示不存在或没有下载记录. */
	private long getLocalFileCurrentLength()
	{
		File file = getLocalFilePath();
		// This is 0 when the file does not exist.
		return file.length();
	}
	
	/**
	 * 根据当前文件名和存储目录返回本地文件（完整）路径。
	 */
	private File getLocalFilePath()
	{
		// Plain string concatenation. A name containing ".." can point outside fileDir, which is
		// why isLocalFileInsideDir compares canonical paths.
		return new File(this.fileDir + File.separator + this.fileName);
	}
	
	/**
	 * 返回本地文件是否已经完成下载。
	 * @return true表示文件存在并已下载完成
	 */
	private boolean isLocalFileCompelte()
	{
		File file = this.getLocalFilePath();
		// Requires an exact size match, so a file larger than fileLength counts as incomplete.
		return file.exists() && file.length() == this.fileLength;
	}
	
	/**
	 * 初始化文件下载状态并显示对应的ui.
	 */
	private void initFileStatusForUI()
	{
		if(this.canDownload==true) 
		{
			//** 文件存在且下载完成时设置ui为“文件已下载”状态并查看(打开)按钮可用
			File file = this.getLocalFilePath();
			if(this.isLocalFileCompelte())
			{
				refreshUI(BigFileDownloadManager.FileStatus.FILE_COMPLETE);
			}
			else
			{
				//** 到这里可以证明，要么是文件没下载完整，要么是根本就没下载过
				Log.i(TAG, file.getAbsolutePath()+" 未下载完成。。。");

				BigFileDownloadManager bfdm = IMApplication.getInstance(this).getBigFileDownloadManager();
				// 检查后台下载管理器中下载的是否就是本文件
				if(bfdm.matchesFileMd5(this.fileMd5))
				{
					// 按管理器中的状态显示ui，下载中或已暂停时显示下载进度
					refreshUI(bfdm.fileStatus);
					// Progress is shown while the manager is downloading this file or has paused
					// it.
					if(bfdm.isDownloading() || bfdm.fileStatus == BigFileDownloadManager.FileStatus.FILE_DOWNLOAD_PAUSE)
						this.showDownloadPregress(true);
				}
				else
				{
					// 管理器中不是本文件，显示为未下载完成
					refreshUI(BigFileDownloadManager.FileStatus.FILE_NOT_COMPLETE);
					// 有下载记录或下载过，才需要显示进度ui
					if(this.getLocalFileCurrentLength() > 0)
						this.showDownloadPregress(true);
				}
			}
		}
		else
		{
			// Files that need no download always start in the "open file" state.
			refreshUI(BigFileDownloadManager.FileStatus.FILE_COMPLETE);
		}
	}
}
