package unnamed;

/**
 * Marks a type that stands for a collection type of the platform.
 */
public interface MappedMarker {
}
