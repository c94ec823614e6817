/*
 * File transfer for one profile voice item that updates the item's state and the grid adapter as
 * the upload goes on. onPreExecute sets status 1, and each progress update stores its first value
 * as the progress. On success the returned URL is played, the item becomes the adapter's playing
 * item with status 2, and the list refreshes. An error shows a toast, sets status 3 and resets the
 * player.
 */
package app.profile.media.voice;

import android.content.Context;

import app.kit.transfer.FileTransferTask;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;

public class VoiceUploadTask extends FileTransferTask
{
	public final PVoiceViewActivity.VoiceGridAdapter.VoicePlayer parentHolder;

	public final PhotosViewActivity.ProfileResource item;

	public VoiceUploadTask(
									PVoiceViewActivity.VoiceGridAdapter.VoicePlayer parentHolder,
									Context context,
									String uploadURL,
									String filePath,
									PhotosViewActivity.ProfileResource item)
	{
		super(context, uploadURL, filePath);

		this.parentHolder = parentHolder;
		this.item = item;
	}

	@Override
	public void onUploadError(Exception e)
	{
		Context context = parentHolder.getAdapter().context;
		WidgetUtils.showShortToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);
		item.state.setStatus(3);
		parentHolder.reset(true);
	}

	@Override
	public void onUploadSuccess(String url)
	{
		try
		{
			// If play throws, the item is not marked as playing; a toast is shown and the holder
			// is reset.
			parentHolder.presenter.play(url);

			parentHolder.getAdapter().playingItem = item;
			item.state.setStatus(2);
			parentHolder.getAdapter().notifyDataSetChanged();
		}
		catch (Exception e)
		{
			Context context = parentHolder.getAdapter().context;
			WidgetUtils.showShortToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
			parentHolder.reset(true);
		}
	}

	@Override
	public void onPreExecute()
	{
		item.state.setStatus(1);
		parentHolder.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onProgressUpdate(Object[] values)
	{
		// Progress arrives as an Integer array, of which only the first element is used, and each
		// update refreshes the whole adapter.
		Integer[] progress = (Integer[]) values;
		item.state.setProgress(progress[0]);
		parentHolder.getAdapter().notifyDataSetChanged();
	}

}
