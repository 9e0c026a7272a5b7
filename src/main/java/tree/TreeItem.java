package tree;

import java.util.List;

/** A row of the download tree; a row with children is drawn followed by them when expanded. */
public interface TreeItem {
    List<TreeItem> getChildren();
}
