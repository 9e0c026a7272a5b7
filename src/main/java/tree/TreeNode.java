package tree;

/** A tree row that can be expanded or collapsed. */
public abstract class TreeNode implements TreeItem {
    public boolean expanded = true;
}
