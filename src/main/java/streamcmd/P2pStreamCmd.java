package streamcmd;

/**
 * Marks the handler that runs a P2P connector's stream commands (connect, start and stop a stream,
 * read frames, talk, playback) on the connector's own thread.
 */
public interface P2pStreamCmd {
}
