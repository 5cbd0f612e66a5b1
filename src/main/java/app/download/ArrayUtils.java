/*
 * Static helpers: writeValue passes a long to a ToastMessage obtained for the key after prepare;
 * copySequencePrefix returns the first length values of the fixed 1..14 table; decrementChecked
 * subtracts one.
 */
package app.download;

import dialog.ToastMessage;

public abstract class ArrayUtils {
    public static final int[] sequence = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14} ;

    public static void writeValue(long val, String key){
        ToastMessage _toastMsg = ToastMessage.of(key);
        _toastMsg.prepare();
        _toastMsg.apply(val);
    }

    /**
     * copy array subset
     * @param length number of leading values to copy
     */
    public static int[] copySequencePrefix(int length) {
        int[] copyArray = new int[length];
        System.arraycopy(sequence, 0, copyArray, 0, length);
        return copyArray;
    }


    public static int decrementChecked(int value) {
        switch(value){
            // throw null raises a NullPointerException, so zero never yields -1; negative inputs
            // still pass.
            case 0: throw null;
        }
        return value - 1;
    }
}
