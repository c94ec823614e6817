/*
 * Plain holder for the views and click listeners of one chat list row; every field is public and
 * set by callers, and fields that a given row layout does not fill stay null.
 */
package app.chat.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChatItemViewHolder {
    public TextView nameView;
    public TextView timeView = null;
    /**
     * GiftDrawableObserver casts this to ImageView, so gift rows must put an ImageView here.
     */
    public View contentView;
    public ImageView avatarView;

    public ImageView photoView = null;
    public ImageView photoOverlayView = null;
    public TextView bottomTextView = null;
    public View.OnClickListener contentClickListener = null;
    public View.OnClickListener avatarClickListener = null;
    public View.OnClickListener retryClickListener = null;

    public ViewGroup containerLayout;

    public View maskView = null;

    public TextView durationView;
    public TextView subtitleView;
    public ImageView voiceIconView;
    public ImageView statusIconView;

    /**
     * May be null; gift rows set its text only when it exists.
     */
    public TextView dialogueView;
    public TextView sendNameView;

    public ImageView thumbView;
    public TextView countView;

    public ImageView badgeView;

    public ProgressBar progressBar = null;

    public ImageView failIconView = null;
}
