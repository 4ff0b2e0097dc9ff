package app.scroll;

/**
 * Turns a scroll delta along one axis into another.
 */
public interface DeltaConverter {

    float convert(float delta);
}
