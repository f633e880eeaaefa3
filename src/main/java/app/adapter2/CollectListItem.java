package app.adapter2;

/** A row of the collect list: a section title or a collected book. */
public interface CollectListItem {
}
