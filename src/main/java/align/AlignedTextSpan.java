/*
 * Declares a final ParcelBase subclass that adds nothing to its parent.
 */
package align;

import base.ParcelBase;

public final class AlignedTextSpan extends ParcelBase {}
