/*
 * A token entry field for meeting participants, built on TokenCompleteTextView. Each chosen
 * MeetingUser is drawn as an inflated text chip. Typed text becomes a MeetingUser through
 * defaultObject. One configured user can be excluded as a token. It also keeps the last input
 * connection created by the superclass in a public field.
 */
package com.megvii.home.view.meeting.view.widget.autocompleteview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.l.c.b.k.context.model.MeetingUser;

import com.megvii.home.R;

public class MyCompletionView  extends TokenCompleteTextView<MeetingUser> {

    public InputConnection testAccessibleInputConnection;

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Holds the connection the superclass built so code outside the view can reach it. Each
        // call overwrites the previous value.
        testAccessibleInputConnection = super.onCreateInputConnection(outAttrs);
        return testAccessibleInputConnection;
    }

    public void setToIgnore(MeetingUser mUserToIgnore) {
        this.mUserToIgnore = mUserToIgnore;
    }

    public MeetingUser mUserToIgnore;

    public MyCompletionView(Context context) {
        super(context);
    }

    public MyCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getViewForObject(MeetingUser person) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the parent for layout parameters, but not attached to it.
        TextView view = (TextView) l.inflate(R.layout.adapter_meeting_user_enter_name_item, (ViewGroup) getParent(), false)
                .findViewById(R.id.tv_meeting_user_enter_name);
        String text = person.getUserName();
        // users without an id are shown by their e-mail
        if(person.getUserId() == 0){
            text = person.getEmail();
        }
        // Falls back to getContent when the chosen name or e-mail is empty.
        view.setText(TextUtils.isEmpty(text)? person.getContent() : text);
        return (TextView)view;
    }

    @Override
    public MeetingUser defaultObject(String completionText) {
        // Builds a participant from the raw completion text, with -1 and two empty strings as the
        // other constructor arguments.
        return new MeetingUser(-1,"","",completionText);
    }


    @Override
    public boolean shouldIgnoreToken (MeetingUser token) {
        // Compares with MeetingUser.equals, and ignores nothing while no user has been set through
        // setToIgnore.
        return mUserToIgnore != null && mUserToIgnore.equals(token);
    }

    public void simulateSelectingStringFromList(String text){
        convertSelectionToString(text);
        replaceText(currentCompletionText());
    }
}
