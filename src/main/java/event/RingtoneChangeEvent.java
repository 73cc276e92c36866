package event;

/**
 * Posted when the ringtone library has changed, so every page that lists it loads it again.
 */
public class RingtoneChangeEvent {
}
