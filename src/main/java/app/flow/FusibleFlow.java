package app.flow;

public interface FusibleFlow extends d4.h_2 {
    /**
     * Returns a flow with the given context and buffer settings merged in.
     */
    d4.h_2 fuse(J3.i_2 context, int capacity, int bufferOverflow);
}
