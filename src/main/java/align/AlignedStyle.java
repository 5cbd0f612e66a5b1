/*
 * Extends ParcelBase with a public alignment setting and a centering flag.
 */
package align;

import base.ParcelBase;

public final class AlignedStyle extends ParcelBase {
    public Alignment alignment;
    public boolean centered;
}
