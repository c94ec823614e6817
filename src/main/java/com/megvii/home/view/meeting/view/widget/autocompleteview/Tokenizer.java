package com.megvii.home.view.meeting.view.widget.autocompleteview;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import c.l.c.b.k.meetingroom.widget.IntRange2;

import java.util.List;

/**
 * Rules for splitting typed text into tokens. It extends Parcelable so implementations such as
 * CharacterTokenizer can be written to and read back from a Parcel.
 */
public interface Tokenizer extends Parcelable {

    /**
     * <p>Find the start and ends of all the tokens in a given string.</p>
     *
     * @param text the block of text to search for tokens within
     * @param start index of the span within the text where processing should begin
     * @param end index of the end of the span being processed
     * @return the ranges within the block to treat as separate tokens
     */
    @NonNull
    List<IntRange2> findTokens(CharSequence text, int start, int end);

    /**
     * <p>Add a suffix to the provided text</p>
     *
     * @param text the token text without any delimiters
     * @return the input text with the suffix added and any spans copied over
     */
    @NonNull
    CharSequence appendSuffix(CharSequence text);

    /**
     * <p>Check whether the given text contains any delimiter characters.</p>
     *
     * @param text the text to check for delimiters
     */
    boolean containsDelimiter(CharSequence text);
}
