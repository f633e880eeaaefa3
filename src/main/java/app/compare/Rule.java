package app.compare;

/** A condition that can restrict an action. */
public interface Rule {

    boolean isRestricted();
}
