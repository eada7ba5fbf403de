package app.transform;

/**
 * Maps one value to another; callers cast the argument and the result to the types they expect.
 */
public interface Transformer {
    Object apply(Object o);
}
