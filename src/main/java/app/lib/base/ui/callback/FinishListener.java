package app.lib.base.ui.callback;

/**
 * Receives what a picker or preview screen hands back when it finishes (a path or a list of
 * paths).
 */
public interface FinishListener {
    void finish(Object param);
}
