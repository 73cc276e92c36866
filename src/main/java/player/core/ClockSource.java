/*
 * Clock contract: read the time, or set it in microseconds.
 */
package player.core;

public interface ClockSource
{

    public long getTime();

    public void setTime( long timeUs );
}
