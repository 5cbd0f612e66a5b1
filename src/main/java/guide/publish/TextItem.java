/*
 * Holds one text entry of a guide as a string and reports item type 1.
 */
package guide.publish;

public final class TextItem extends GuideItem {
    public final String value;

    @Override // guide.publish.GuideItem
    public int getType() {
        return 1;
    }

    public TextItem(String str) {
        this.value = str;
    }
}
