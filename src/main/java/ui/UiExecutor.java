package ui;

/** A dialog whose buttons report to an ItemActionListener. */
public interface UiExecutor {
}
