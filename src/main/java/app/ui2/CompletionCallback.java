package app.ui2;

/** Told once an animation or task has finished. */
public interface CompletionCallback {
	void onComplete();
}
