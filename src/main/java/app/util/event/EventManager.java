package app.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: screens observe a tag, and whatever is posted under that tag reaches
 * every observer of it. {@link #observableMap} holds the subjects of each tag; a screen clears
 * its tags' lists when it goes away.
 */
public class EventManager {
    private static volatile EventManager instance;

    public final Map<String, List<Subject>> observableMap = new ConcurrentHashMap<>();

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public static EventManager get() {
        return getInstance();
    }

    /** A stream of what is posted under the tag from now on. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> observe(String tag) {
        List<Subject> subjects = observableMap.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            List<Subject> existing = ((ConcurrentHashMap<String, List<Subject>>) observableMap).putIfAbsent(tag, subjects);
            if (existing != null) {
                subjects = existing;
            }
        }
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        subjects.add(subject);
        return subject;
    }

    /** Hands the content to every observer of the tag. */
    @SuppressWarnings("unchecked")
    public void post(String tag, Object content) {
        List<Subject> subjects = observableMap.get(tag);
        if (subjects == null) {
            return;
        }
        for (Subject subject : subjects) {
            subject.onNext(content);
        }
    }

    public void sendEvent(String tag, Object content) {
        post(tag, content);
    }
}
