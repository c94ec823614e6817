/*
 * Shows each menu string in the tv_meeting_user_name TextView of the given layout, and gets
 * case-insensitive prefix filtering from FilterableArrayAdapter.
 */
package c.l.c.b.k.meetingroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import c.l.c.b.k.meetingroom.widget.FilterableArrayAdapter;
import com.megvii.home.R;

public class MeetingUserAdapter extends FilterableArrayAdapter<String> {

    @LayoutRes
    public int layoutResId;

    public MeetingUserAdapter(Context context
            , @LayoutRes int layoutResId
            , String[] menuNameArray) {
        super(context, layoutResId, menuNameArray);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row only when no recycled view is given, attaching it to parent's layout
        // params without adding it to parent.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(layoutResId, parent, false);
        }
        // getItem reads the currently filtered list, so positions follow the last filter result
        // and not the full array; the layout must contain tv_meeting_user_name, or findViewById
        // returns null and setText throws.
        String item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_meeting_user_name))
                .setText(item);
        return convertView;
    }
}
