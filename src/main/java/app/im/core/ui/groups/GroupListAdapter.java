/*
 * An adapter for a list of groups binds each row's name, member count and avatar, and swaps an
 * empty view against the list as the row count changes. Rows come from the IM client manager's
 * cached group list when showMyGroups is set and that cache exists, otherwise from the adapter's
 * own items. Avatars are looked up in an in-memory bitmap cache by download URL. A miss shows the
 * default icon and asks ImageLoader, whose result, at once or later, is stored in the cache.
 */
package app.im.core.ui.groups;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.ImageLoader;
import app.common.base.cache.BitmapCache;
import app.location.chat.LocationHelper;
import app.ui.BaseListAdapter;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;

import java.util.ArrayList;

/**
 * List of groups: each row shows the group's avatar, name and member count. With showMyGroups the
 * rows are the user's groups (the client manager's group list), otherwise the list set in items
 * (e.g. search results). emptyView, when given, replaces listView while there is no row.
 */
public class GroupListAdapter extends BaseListAdapter<GroupEntity>
{
	public final View emptyView;
	public final View listView;
	public final boolean showMyGroups;
	/** Downloaded group avatars, keyed by their URL */
	public final BitmapCache bitmapCache = new BitmapCache();
	private final ImageLoader imageLoader = new ImageLoader(LocationHelper.getImageCachePath());

	public GroupListAdapter(Activity context, View emptyView, View listView, boolean showMyGroups)
	{
		super(context, R.layout.groupchat_groups_list_item);
		this.emptyView = emptyView;
		this.listView = listView;
		this.showMyGroups = showMyGroups;
		// Called here so the empty view and the list show the right visibility before any data
		// arrives.
		notifyDataSetChanged();
	}

	@Override
	public ArrayList<GroupEntity> getItems()
	{
		// Until the client manager has a group list cache, the adapter's own items are used even
		// with showMyGroups.
		if(showMyGroups && IMApplication.getInstance(context).getIMClientManager().groupListCache != null)
			return IMApplication.getInstance(context).getIMClientManager().groupListCache.getGroupList(context, false).dataList;
		return items;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		// Visibility is only toggled when both views were given; otherwise just the adapter is
		// refreshed.
		if(emptyView != null && listView != null)
		{
			emptyView.setVisibility(getCount() <= 0 ? View.VISIBLE : View.GONE);
			listView.setVisibility(getCount() <= 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
			convertView = layoutInflater.inflate(itemResId, parent, false);
		GroupEntity group = items.get(position);

		TextView nameView = (TextView) convertView.findViewById(R.id.groupchat_groups_list_item_nameView);
		TextView countView = (TextView) convertView.findViewById(R.id.groupchat_groups_list_item_countView);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.groupchat_groups_list_item_avatarView);

		nameView.setText(group.getG_name());
		// A null count shows an empty text; otherwise the count is followed by the 人 suffix.
		countView.setText(group.getG_member_count() == null ? "" : group.getG_member_count() + "人");

		String url = GroupsActivity.getGroupAvatarDownloadURL(context, group.getG_id());
		Bitmap cached = bitmapCache.get(url);
		if(cached != null)
			avatarView.setImageBitmap(cached);
		else
		{
			avatarView.setImageResource(R.drawable.groupchat_groups_icon_default);
			// The loader may return a bitmap right away or deliver it later through the listener;
			// the file name ties the copy to the group id, and 120 by 120 is the requested size.
			Bitmap b = imageLoader.load(avatarView, url, "gavatar_" + group.getG_id() + ".jpg", new ImageLoader.LoadListener()
			{
				@Override
				public void onLoaded(ImageView imageView, Bitmap bitmap)
				{
					bitmapCache.put(GroupsActivity.getGroupAvatarDownloadURL(context, group.getG_id()), bitmap);
					// The full refresh makes getView run again, where the cache lookup now hits
					// and the row shows the avatar.
					notifyDataSetChanged();
				}
			}, 120, 120);
			// A bitmap returned at once is cached and shown directly, with no refresh needed.
			if(b != null)
			{
				bitmapCache.put(url, b);
				avatarView.setImageBitmap(b);
			}
		}
		return convertView;
	}
}
