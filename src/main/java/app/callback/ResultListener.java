package app.callback;

/** Receives a loaded ad. */
public interface ResultListener {
    void onResult(Object result);
}
