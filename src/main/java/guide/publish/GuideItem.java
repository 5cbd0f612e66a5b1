package guide.publish;

/** One piece of a guide body as the detail screen shows it; the type picks how. */
public abstract class GuideItem {
    public abstract int getType();
}
