/*
 * Holds one image entry of a guide as a string and reports item type 2.
 */
package guide.publish;

public final class ImageItem extends GuideItem {
    public final String value;

    @Override // guide.publish.GuideItem
    public int getType() {
        return 2;
    }

    public ImageItem(String str) {
        this.value = str;
    }
}
