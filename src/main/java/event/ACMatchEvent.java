package event;

/**
 * Posted on the event bus when an air-conditioner match has finished, so the pages of the match
 * flow can close.
 */
public class ACMatchEvent {
}
