/*
 * Hilt entry point that InjectableActivity casts its generated component to.
 */
package c.l.c.b.k.meetingroom;

import com.megvii.home.view.meeting.view.MyMeetingRoomMvvm2Activity;

public interface ActivityInjector {
    void inject(MyMeetingRoomMvvm2Activity activity);
}
