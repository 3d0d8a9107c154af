package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class IoUtil {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
