package app.flow2;

public interface Transform {
    /**
     * Maps one value to another; both input and output are untyped Object.
     */
    Object transform(Object obj);
}
