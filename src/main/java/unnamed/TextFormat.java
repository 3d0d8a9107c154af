/*
 * Builds a label by joining a text prefix and an integer.
 */
package unnamed;

public final class TextFormat {
    /**
     * concat("S ", 2) gives "S 2".
     */
    public static String concat(String prefix, int number) {
        return prefix + number;
    }
}
