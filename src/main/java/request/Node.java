package request;

/**
 * One step of a request chain. request() runs the step; a finished step calls proceed(), which
 * starts the next step, and the chain ends after the last one.
 */
public abstract class Node {
    public Node next;

    public abstract void request();

    public void proceed() {
        Node next = this.next;
        if (next != null) {
            next.request();
        }
    }
}
