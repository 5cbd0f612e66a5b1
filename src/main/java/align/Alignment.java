/*
 * Declares three constants whose ordinal order is left, center, right.
 */
package align;

// 文本对齐方式
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
