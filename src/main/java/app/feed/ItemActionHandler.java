/*
 * PlayerHost implementation that holds only the BindingViewHolder passed at construction.
 */
package app.feed;

import app.shortvideo.PlayerHost;
import app.viewmodel.BindingViewHolder;

public final class ItemActionHandler implements PlayerHost {
    public final BindingViewHolder holder;

    public ItemActionHandler(BindingViewHolder bindingViewHolder) {
        this.holder = bindingViewHolder;
    }
}
