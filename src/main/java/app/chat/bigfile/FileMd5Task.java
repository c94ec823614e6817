package app.chat.bigfile;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.util2.CommonUtils;

import com.selsatec.android.widget.AProgressDialog;
import com.selsatec.android.widget.WidgetUtils;

/**
 * 发送文件前在后台算出文件的MD5（显示等待框），算好后交给BigFileSender.sendBigFile()发送。
 */
public class FileMd5Task extends AsyncTask<Object, Integer, String>
{
	private final BigFileSender sender;
	private final Context context;
	private AProgressDialog progressDialog = null;

	public FileMd5Task(BigFileSender sender, Context context, String hint)
	{
		this.sender = sender;
		this.context = context;
		this.progressDialog = new AProgressDialog(context, hint);
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog.show();
	}

	@Override
	protected String doInBackground(Object... params)
	{
		try
		{
			return CommonUtils.getFileMd5(sender.filePath);
		}
		catch (Exception e)
		{
			Log.w(BigFileSender.TAG, "【SendFile】计算" + sender.filePath + "的MD5出错", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String md5)
	{
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		if(md5 == null)
		{
			WidgetUtils.showShortToast(context, "文件读取失败，发送已被取消！", WidgetUtils.ToastType.WARN);
			return;
		}
		sender.fileMd5 = md5;
		BigFileSender.sendBigFile(context, sender.toId, null, sender.chatType, sender.filePath, md5);
	}
}
