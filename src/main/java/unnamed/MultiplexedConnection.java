package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A connection carrying many streams: its frame writer and the pushed streams not yet answered.
 */
public abstract class MultiplexedConnection {
    public Object pushListener;
    public FrameWriter frameWriter;
    public final Set<Integer> pendingPushes = new LinkedHashSet<Integer>();
}
