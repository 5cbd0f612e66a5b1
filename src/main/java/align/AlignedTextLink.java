/*
 * Declares a final ParcelBase subclass that adds no fields or methods.
 */
package align;

import base.ParcelBase;

public final class AlignedTextLink extends ParcelBase {}
