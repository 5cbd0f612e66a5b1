package base;

import org.commonmark.node.CustomNode;

/** Base of the table's inline nodes (commonmark CustomNode). */
public abstract class ParcelBase extends CustomNode {
}
