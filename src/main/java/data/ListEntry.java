/*
 * Holds a mutable label, enabled flag, symbol character and raw item list.
 */
package data;

import java.util.ArrayList;

public final class ListEntry {
    public String label;
    public boolean enabled;
    public char symbol;
    public ArrayList items;
}
