/*
 * Binds PoiItem search results to rows of the location-picker layout and hides that layout's check
 * box. setList replaces the results and the search words together, then rebinds everything.
 * onBindViewHolder colours the first match of those words in each title. A tap reports the bound
 * position through ResultCallback. The list is never null, because null arguments become an empty
 * list.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;
import java.util.List;

import app.location.chat.ResultCallback;

/**
 * Results of a place search: each row shows the place's name (the searched words highlighted)
 * and its address; a tap reports the row's position to the item click listener.
 */
public class SearchLocationListAdapter extends RecyclerView.Adapter<SearchLocationListAdapter.ViewHolder>
{
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView titleView;
		public final TextView messageView;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.chatting_get_location_pio_item_tv_title);
			messageView = (TextView) itemView.findViewById(R.id.chatting_get_location_pio_item_tv_message);
		}
	}

	private final Context context;
	private List<PoiItem> list;
	private String keyword = "";
	private ResultCallback onItemClickListener;

	public SearchLocationListAdapter(Context context, List<PoiItem> list)
	{
		this.context = context;
		// A null list becomes an empty one, so getItemCount and binding need no null checks.
		this.list = list == null ? new ArrayList<PoiItem>() : list;
	}

	/** Shows list, highlighting keyword in the place names */
	public void setList(List<PoiItem> list, String keyword)
	{
		this.list = list == null ? new ArrayList<PoiItem>() : list;
		// A null keyword becomes empty, which turns highlighting off.
		this.keyword = keyword == null ? "" : keyword;
		notifyDataSetChanged();
	}

	public void setOnItemClickLisenter(ResultCallback listener)
	{
		this.onItemClickListener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.chatting_get_location_pio_item, parent, false);
		// The row layout includes a check box that search results do not use. The null check
		// tolerates a layout without one.
		View checkBox = v.findViewById(R.id.chatting_get_location_pio_item_checkBox);
		if(checkBox != null)
			checkBox.setVisibility(View.GONE);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
	{
		PoiItem item = list.get(position);
		String title = item.getTitle() == null ? "" : item.getTitle();
		SpannableString s = new SpannableString(title);
		if(!TextUtils.isEmpty(keyword))
		{
			// Only the first occurrence is coloured, and the match is case-sensitive. For example,
			// "park" in "Central park, park gate" colours characters 8 to 12, end exclusive.
			int i = title.indexOf(keyword);
			if(i >= 0)
				s.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.titleView.setText(s);
		// The snippet is set as it is; a null snippet leaves the second line empty.
		holder.messageView.setText(item.getSnippet());
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener is read at click time, so one set after binding still receives
				// clicks. The position sent is the one captured when the row was bound.
				if(onItemClickListener != null)
					onItemClickListener.onResult(position);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}
}
