package app.ui2;

/**
 * Web page whose JS prompts carry bridge calls; holder keeps the page's bridge actions and the
 * prompt waiting for an answer.
 */
public class WebPromptHolder {
    public final Object holder;

    public WebPromptHolder(Object holder) {
        this.holder = holder;
    }
}
