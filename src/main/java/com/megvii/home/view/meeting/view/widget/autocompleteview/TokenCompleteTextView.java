package com.megvii.home.view.meeting.view.widget.autocompleteview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import c.l.c.b.k.meetingroom.widget.IntRange2;
import c.l.c.b.k.meetingroom.widget.ViewSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Text field that turns entries into tokens: each chosen object is kept in the text as its
 * string plus the tokenizer's suffix, covered by a span that draws the view getViewForObject
 * makes for it. The text after the last token is the entry being typed. Typing a delimiter turns
 * that entry into a token through defaultObject; deleting into a token removes the whole token.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatAutoCompleteTextView
        implements TextView.OnEditorActionListener, ViewSpan.MaxWidthProvider {

    /** What a tap on a token does. */
    public enum TokenClickStyle {
        None(false),
        Delete(false),
        Select(true),
        SelectDeselect(true);

        public final boolean isSelectable;

        TokenClickStyle(boolean selectable) {
            isSelectable = selectable;
        }
    }

    /** Told about tokens as they are added, removed, or refused by shouldIgnoreToken. */
    public interface TokenListener<T> {
        default void onTokenAdded(T token) {
        }

        default void onTokenRemoved(T token) {
        }

        default void onTokenIgnored(T token) {
        }
    }

    /** The span covering one token's text. */
    public class TokenImageSpan extends ViewSpan {
        public final T token;

        public TokenImageSpan(View view, T token) {
            super(view, TokenCompleteTextView.this);
            this.token = token;
        }
    }

    public Tokenizer tokenizer;
    public T selectedObject;
    public TokenListener<T> listener;
    public TokenClickStyle tokenClickStyle = TokenClickStyle.None;
    private boolean internalEditInProgress;
    private final List<TokenImageSpan> spansBeingDeleted = new ArrayList<>();

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tokenizer = new CharacterTokenizer(Arrays.asList(',', ';'), ", ");
        addTextChangedListener(new TokenTextWatcher());
        setOnEditorActionListener(this);
    }

    /** The view shown for obj inside the text. */
    public abstract View getViewForObject(T obj);

    /** The object made from typed text that matched nothing. */
    public abstract T defaultObject(String completionText);

    public void setTokenizer(Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        this.tokenClickStyle = style;
    }

    /** A token for which this returns true is not added. */
    public boolean shouldIgnoreToken(T token) {
        return false;
    }

    @Override
    public int getMaxViewSpanWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private List<TokenImageSpan> tokenSpans() {
        final Editable text = getText();
        List<TokenImageSpan> spans = new ArrayList<>();
        if (text == null) {
            return spans;
        }
        spans.addAll((List) Arrays.asList(text.getSpans(0, text.length(), TokenImageSpan.class)));
        Collections.sort(spans, new Comparator<TokenImageSpan>() {
            @Override
            public int compare(TokenImageSpan a, TokenImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return spans;
    }

    /** The token objects in the order they appear. */
    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        for (TokenImageSpan span : tokenSpans()) {
            objects.add(span.token);
        }
        return objects;
    }

    /** Where the text being typed starts: just after the last token. */
    private int tokensEnd() {
        Editable text = getText();
        int end = 0;
        for (TokenImageSpan span : tokenSpans()) {
            end = Math.max(end, text.getSpanEnd(span));
        }
        return end;
    }

    /** The range of the entry being typed, up to the cursor. */
    private IntRange2 currentCandidateRange() {
        Editable text = getText();
        int start = tokensEnd();
        int cursor = Math.max(getSelectionEnd(), start);
        cursor = Math.min(cursor, text.length());
        IntRange2 candidate = new IntRange2(cursor, cursor);
        for (IntRange2 range : tokenizer.findTokens(text, start, cursor)) {
            if (range.end >= cursor) {
                candidate = range;
            }
        }
        return candidate;
    }

    private String stripDelimiters(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            CharSequence one = text.subSequence(i, i + 1);
            if (!tokenizer.containsDelimiter(one)) {
                builder.append(one);
            }
        }
        return builder.toString().trim();
    }

    /** The entry being typed, without delimiters. */
    public String currentCompletionText() {
        IntRange2 range = currentCandidateRange();
        return stripDelimiters(TextUtils.substring(getText(), range.start, range.end));
    }

    /** Removes the entry being typed, leaving the tokens. */
    public void clearCompletionText() {
        IntRange2 range = currentCandidateRange();
        if (range.end == range.start) {
            return;
        }
        internalEditInProgress = true;
        getText().delete(range.start, range.end);
        internalEditInProgress = false;
    }

    @Override
    public boolean enoughToFilter() {
        IntRange2 range = currentCandidateRange();
        return getThreshold() <= range.end - range.start;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering(currentCompletionText(), keyCode);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = (T) selectedItem;
        return "";
    }

    /** Turns the entry being typed into a token for the object picked from the list. */
    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();
        T object = selectedObject;
        selectedObject = null;
        if (object == null || object.toString().equals("")) {
            return;
        }
        clearCompletionText();
        addObjectSync(object);
    }

    protected CharSequence tokenToString(T token) {
        return token.toString();
    }

    /** Adds a token for object after the existing ones, now. */
    public void addObjectSync(T object) {
        if (object == null) {
            return;
        }
        if (shouldIgnoreToken(object)) {
            if (listener != null) {
                listener.onTokenIgnored(object);
            }
            return;
        }
        CharSequence tokenText = tokenizer.appendSuffix(tokenToString(object));
        SpannableStringBuilder builder = new SpannableStringBuilder(tokenText);
        TokenImageSpan span = new TokenImageSpan(getViewForObject(object), object);
        int offset = tokensEnd();
        internalEditInProgress = true;
        Editable text = getText();
        text.insert(offset, builder);
        text.setSpan(span, offset, offset + builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        internalEditInProgress = false;
        if (getSelectionEnd() < offset + builder.length()) {
            setSelection(offset + builder.length());
        }
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    /**
     * Adds a token for object once the view has handled pending work. Returns true, adding
     * nothing, when an equal object is already a token.
     */
    public boolean addObjectAsync(final T object) {
        if (getObjects().contains(object)) {
            return true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                addObjectSync(object);
            }
        });
        return false;
    }

    /** Adds a token for each object not yet a token, in list order. */
    public void addObjectListAsync(final List<T> objects) {
        post(new Runnable() {
            @Override
            public void run() {
                for (T object : objects) {
                    if (!getObjects().contains(object)) {
                        addObjectSync(object);
                    }
                }
            }
        });
    }

    /** Removes the token of object, text and all. */
    public void removeObjectSync(T object) {
        Editable text = getText();
        for (TokenImageSpan span : tokenSpans()) {
            if (span.token.equals(object)) {
                removeSpan(text, span);
            }
        }
    }

    private void removeSpan(Editable text, TokenImageSpan span) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        internalEditInProgress = true;
        text.removeSpan(span);
        if (start >= 0 && end > start) {
            text.delete(start, end);
        }
        internalEditInProgress = false;
        if (listener != null) {
            listener.onTokenRemoved(span.token);
        }
    }

    /** Turns the entry being typed into a token made by defaultObject. */
    private void completeCurrentText() {
        String completion = currentCompletionText();
        if (completion.isEmpty()) {
            return;
        }
        clearCompletionText();
        addObjectSync(defaultObject(completion));
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            completeCurrentText();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && tokenClickStyle != TokenClickStyle.None
                && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            for (TokenImageSpan span : tokenSpans()) {
                if (offset >= text.getSpanStart(span) && offset < text.getSpanEnd(span)) {
                    if (tokenClickStyle == TokenClickStyle.Delete) {
                        removeSpan(text, span);
                    } else {
                        boolean selected = !span.view.isSelected();
                        if (tokenClickStyle == TokenClickStyle.Select) {
                            selected = true;
                        }
                        for (TokenImageSpan other : tokenSpans()) {
                            other.view.setSelected(false);
                        }
                        span.view.setSelected(selected);
                        // The span redraws its view only after the text is laid out again.
                        text.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // A selected token goes first.
            Editable text = getText();
            for (TokenImageSpan span : tokenSpans()) {
                if (span.view.isSelected()) {
                    removeSpan(text, span);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The cursor never rests inside a token.
        Editable text = getText();
        if (text != null && selStart == selEnd) {
            for (TokenImageSpan span : tokenSpans()) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                if (selStart > start && selStart < end) {
                    setSelection(end);
                    return;
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * Removes whole tokens when an edit deletes part of one, and turns the typed entry into a
     * token when a delimiter is typed.
     */
    private class TokenTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (internalEditInProgress || count == 0 || !(s instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) s;
            for (TokenImageSpan span : spanned.getSpans(start, start + count, TokenImageSpan.class)) {
                if (spanned.getSpanStart(span) < start + count && spanned.getSpanEnd(span) > start) {
                    spansBeingDeleted.add(span);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (internalEditInProgress) {
                return;
            }
            List<TokenImageSpan> deleted = new ArrayList<>(spansBeingDeleted);
            spansBeingDeleted.clear();
            for (TokenImageSpan span : deleted) {
                removeSpan(text, span);
            }
            int start = tokensEnd();
            boolean handled = true;
            while (handled && tokenizer.containsDelimiter(text.subSequence(start, text.length()))) {
                handled = false;
                for (IntRange2 range : tokenizer.findTokens(text, start, text.length())) {
                    CharSequence part = text.subSequence(range.start, range.end);
                    if (!tokenizer.containsDelimiter(part)) {
                        continue;
                    }
                    String completion = stripDelimiters(part);
                    internalEditInProgress = true;
                    text.delete(range.start, range.end);
                    internalEditInProgress = false;
                    if (!completion.isEmpty()) {
                        addObjectSync(defaultObject(completion));
                    }
                    // The edit changed the text; the rest is found again on the next pass.
                    handled = true;
                    break;
                }
                start = tokensEnd();
            }
        }
    }
}
