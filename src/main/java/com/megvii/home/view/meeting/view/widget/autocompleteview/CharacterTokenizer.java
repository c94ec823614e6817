/*
 * Splits text into token ranges at any character from a configurable delimiter set, appends a
 * fixed suffix to finished token text, and can be written to and rebuilt from a Parcel. The
 * delimiter list and suffix are set at construction and read by every method. findTokens works
 * only inside the given start and end window of the text.
 */
package com.megvii.home.view.meeting.view.widget.autocompleteview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.l.c.b.k.meetingroom.widget.IntRange2;

import java.util.ArrayList;
import java.util.List;

public class CharacterTokenizer implements Tokenizer {

    public ArrayList<Character> delimiters;
    public String suffix;

    public CharacterTokenizer(List<Character> delimiters, String endSuffix) {
        // Copied so that later changes to the caller's list do not alter tokenizing.
        this.delimiters = new ArrayList<>(delimiters);
        this.suffix = endSuffix;
    }

    @NonNull
    @Override
    public List<IntRange2> findTokens(CharSequence text, int start, int end) {
        List<IntRange2> tokens = new ArrayList<>();
        if (start == end) return tokens;

        int tokenStart = start;
        for (int i = start; i < end; i++) {
            char currentChar = text.charAt(i);
            // Skips leading whitespace by pushing tokenStart forward while it still sits on the
            // current index.
            if (tokenStart == i && Character.isWhitespace(currentChar)) {
                tokenStart++;
            }

            // A token ends at a delimiter or at the window's last character, and its range
            // includes that delimiter, with the end exclusive. With delimiter ',' and "a, b", the
            // result is [0,2) then [3,4): the space after the comma is skipped.
            if (delimiters.contains(currentChar) || i == end - 1) {

                // False only for an empty token, meaning a delimiter right at tokenStart, so ",,"
                // yields no ranges at all.
                boolean onlyDelimiters = i > tokenStart || (i == tokenStart && !delimiters.contains(currentChar));

                if (onlyDelimiters)
                    tokens.add(new IntRange2(tokenStart, i + 1));
                tokenStart = i + 1;

            }
        }

        return tokens;
    }

    @NonNull
    @Override
    public CharSequence appendSuffix(CharSequence text) {
        // Spans are copied onto the same offsets so styling survives, and the appended suffix
        // carries none. Non-Spanned input comes back as a plain String.
        String combined = text + suffix;
        if (text instanceof Spanned) {
            SpannableString sp = new SpannableString(combined);
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
            return sp;
        } else {
            return combined;
        }
    }

    @Override
    public boolean containsDelimiter(CharSequence copiedText) {
        for (int i = 0; i < copiedText.length(); i++) {
            if (delimiters.contains(copiedText.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the delimiters first, then the suffix. The Parcel constructor must read them back
        // in this same order.
        parcel.writeList(delimiters);
        parcel.writeString(suffix);
    }

    public static final Creator<CharacterTokenizer> CREATOR = new Creator<CharacterTokenizer>() {

        @Override
        public CharacterTokenizer createFromParcel(Parcel parcel) {
            return new CharacterTokenizer(parcel);
        }

        @Override
        public CharacterTokenizer[] newArray(int i) {
            return new CharacterTokenizer[i];
        }
    };

    public CharacterTokenizer(Parcel in) {
        ArrayList<Character> inputDelimiters = in.readArrayList(Character.class.getClassLoader());
        String endSuffix = in.readString();
        this.delimiters = new ArrayList<>(inputDelimiters);
        this.suffix = endSuffix;
    }
}
