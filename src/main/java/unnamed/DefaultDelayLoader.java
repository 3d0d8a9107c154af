package unnamed;

public abstract class DefaultDelayLoader {

    /**
     * Always 0, set once when the class is first loaded.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        int mode = CoroutineConfig.mode;
        String property = null;
        try {
            // A SecurityManager may forbid reading the property; the property is then treated as
            // absent.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {}
        // Without the opt-in property the fallback executor is used; otherwise the main dispatcher is inspected.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
        } else {
            SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            AbstractDispatcher main = MainDispatcherHolder.dispatcher;
            // Requires the main dispatcher to be a LooperDispatcher, or class loading fails here.
            LooperDispatcher immediate = ((LooperDispatcher) main).immediate;
            if (!(main instanceof DelaySupport)) {
                FallbackExecutor executor = FallbackExecutor.INSTANCE;
            } else {
                DelaySupport delay = (DelaySupport) main;
            }
        }
    }
}
