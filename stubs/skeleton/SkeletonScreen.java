// Stand-in for com.ethanhua:skeleton 1.1 (not served here), under the names the app's code uses.
package skeleton;

/** Placeholder rows shown in a list while its data loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
