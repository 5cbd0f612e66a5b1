package base;

import org.commonmark.node.CustomBlock;

/** Base of the table block (commonmark CustomBlock). */
public abstract class TextStyleBase extends CustomBlock {
}
