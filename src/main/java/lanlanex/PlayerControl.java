/*
 * Contract for controlling playback: lifecycle steps, muting and the source URL.
 */
package lanlanex;

public interface PlayerControl {

	void start();

	void pause();

	void stop();

	void reset();

	void prepare();

	void mute();

	void unmute();

	void setUrl(String url);

	void release();

}
