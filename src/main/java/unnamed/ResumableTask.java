package unnamed;

public interface ResumableTask {
}
