package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    /**
     * 0 and 1 each pick one DynamicColor method; any other value takes the default branch.
     */
    public final int type;
    /**
     * Passed along with every color; the mapper holds no other state.
     */
    public final DynamicScheme scheme;

    public DynamicColorMapper(int type, DynamicScheme scheme) {
        this.type = type;
        this.scheme = scheme;
    }

    @Override
    public final Object apply(Object color) {
        switch (this.type) {
            case 0:
                return DynamicColor.c((DynamicColor) color, this.scheme);
            case 1:
                return DynamicColor.D((DynamicColor) color, this.scheme);
            default:
                return DynamicColor.g((DynamicColor) color, this.scheme);
        }
    }
}
