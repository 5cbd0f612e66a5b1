package app.flow;

/**
 * Decides per slot whether it qualifies and which continuations belong to it.
 */
public abstract class SlotStrategy {

    public abstract boolean isEligible(e4.b slot);

    public abstract J3.d[] getContinuations(e4.b slot);
}
