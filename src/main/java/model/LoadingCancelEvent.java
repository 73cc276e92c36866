package model;

/**
 * Posted when the user cancels a loading dialog, so the pending work can stop.
 */
public class LoadingCancelEvent {
}
