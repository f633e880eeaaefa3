package app.exceptions;

/** Thrown where a value fits none of the cases a switch expects; branch names the place. */
public final class UnmatchedBranchException extends IllegalStateException {
    public final int branch;

    public UnmatchedBranchException(int branch) {
        super("No branch matched (" + branch + ")");
        this.branch = branch;
    }
}
