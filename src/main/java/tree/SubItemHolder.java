package tree;

/** A tree row followed by one extra row (its sub item). */
public interface SubItemHolder {
    TreeItem getSubItem();
}
