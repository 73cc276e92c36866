package timing;

/**
 * The recorder's lock object: the recording thread and the frame producers synchronize on it.
 */
public class SyncClock {
}
