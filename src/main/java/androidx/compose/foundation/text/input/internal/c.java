package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

/**
 * Defers a call on consumer and value to one of two helpers, chosen by type when the task runs.
 */
public final class c implements Runnable {

    public final int type;

    public final IntConsumer consumer;

    public final int value;

    public c(IntConsumer intConsumer, int value, int type) {
        this.type = type;
        this.consumer = intConsumer;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only type 0 selects the legacy helper; any other value, negatives included, takes the
        // default branch.
        switch (this.type) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl.a(this.consumer, this.value);
                break;
            default:
                Api34PerformHandwritingGestureImpl.a(this.consumer, this.value);
                break;
        }
    }
}
