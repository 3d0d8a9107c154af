/*
 * Named marker whose string form wraps the name: 'done' prints '<done>'.
 */
package unnamed;

public final class Tag {
    public final String name;

    public Tag(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return "<" + this.name + ">";
    }
}
