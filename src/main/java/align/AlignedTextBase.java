/*
 * Declares a final subclass of TextStyleBase that adds no members.
 */
package align;

import base.TextStyleBase;

public final class AlignedTextBase extends TextStyleBase {}
