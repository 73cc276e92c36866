/*
 * Renderer contract: set output size, then draw frame bytes stamped in microseconds.
 */
package player.core;

import java.nio.ByteBuffer;

public interface FrameRenderer
{

    void resize( int width, int height );

    void renderFrame( ByteBuffer buffer, int len, long timeUs );

}
