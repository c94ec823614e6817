/*
 * Replaces emoji symbols in text with image spans. The static block compiles one literal pattern
 * for each EmojiData.DATA entry and maps it to the entry's image resource id. replaceEmoji runs
 * every pattern over one Spannable copy of the text, in the HashMap's unspecified order.
 */
package app.voice.recorder;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import app.chat.message.EmojiData;
import app.chat.message.EmojiItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanner {
    public static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public static final Map<Pattern, Object> emojiPatterns = new HashMap<Pattern, Object>();

    static {
        EmojiItem[] datas = EmojiData.DATA;
        for (int i = 0; i < datas.length; ++i) {
            String symbol = datas[i].emoji;
            Integer resId = datas[i].img;
            // Pattern.quote makes the symbol's characters match literally. Pattern does not
            // override equals, so two entries with the same symbol stay as separate keys.
            emojiPatterns.put(Pattern.compile(Pattern.quote(symbol)), resId);
        }
    }

    public static Spannable replaceEmoji(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);
        for (Map.Entry<Pattern, Object> emoji : emojiPatterns.entrySet()) {
            Matcher matcher = emoji.getKey().matcher(spannable);
            while (matcher.find()) {
                // a match is only replaced when every image span it touches lies inside it
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                    matcher.end(), ImageSpan.class)) {
                    // Image spans lying wholly inside the match are removed and replaced; one span
                    // crossing the match's edge leaves the whole match untouched.
                    if (spannable.getSpanStart(span) >= matcher.start()
                        && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    Object val = emoji.getValue();
                    // The static block stores only Integer ids, which take the resource branch. A
                    // String value that is not an "http" link is read as a file path, and a
                    // missing file or a directory ends the whole call, returning the text as it
                    // stands.
                    if (val instanceof String && !((String) val).startsWith("http")) {
                        File file = new File((String) val);
                        if (!file.exists() || file.isDirectory()) {
                            return spannable;
                        }
                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // The cast unboxes the Integer resource id stored in the map.
                        spannable.setSpan(new ImageSpan(context, (int) val), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannable;
    }

}
