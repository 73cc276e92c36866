package ac.state;

import static org.junit.Assert.assertEquals;

import app.aircondition.AcStatusCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Job 110: the AC state codes that the AC partner page decodes and the IR sleep-mode page edits,
 * one bit field each: power 28-31, mode 24-27, speed 20-23, direction 18-19, swing 16-17,
 * temperature 8-15, expand 7, compressor 6, LED 5, command 4, AC type 0-3.
 */
public class AcCodecsTest {
    private static final long CODE = 0x11261A73L;

    @Test
    public void aStateCodeDecodesIntoItsFieldsAndBack() {
        HashMap<String, Integer> state = AcStateCodec.decode(CODE);
        assertEquals(1, (int) state.get(AcStateCodec.KEY_IS_ON));
        assertEquals(AcStateCodec.MODE_COOL, (int) state.get(AcStateCodec.KEY_MODE));
        assertEquals(AcStateCodec.SPEED_HIGH, (int) state.get(AcStateCodec.KEY_WIND_SPEED));
        assertEquals(1, (int) state.get(AcStateCodec.KEY_WIND_DIRECTION));
        assertEquals(2, (int) state.get(AcStateCodec.KEY_SWING_FLAP));
        assertEquals(26, (int) state.get(AcStateCodec.KEY_TEMPERATURE));
        assertEquals(1, (int) state.get(AcStateCodec.KEY_COMPRESS));
        assertEquals(1, (int) state.get(AcStateCodec.KEY_LED_SCREEN));
        assertEquals(1, (int) state.get(AcStateCodec.KEY_IS_COMMAND));
        assertEquals(3, (int) state.get(AcStateCodec.KEY_AIR_CONDITION_TYPE));
        assertEquals(CODE, AcStateCodec.encode(state));
        // The AC partner's codec reads the same layout.
        assertEquals(state, AcStatusCodec.decodeStatus(CODE));
        assertEquals(CODE, AcStatusCodec.encodeStatus(state));
    }

    /** Editing one field keeps the others; the temperature is held within 17..30. */
    @Test
    public void editsChangeOnlyTheirField() {
        assertEquals(String.valueOf(0x11261E73L), AcStatusCodec.encodeTemperature(35, CODE));
        assertEquals(String.valueOf(0x11261173L), AcStatusCodec.encodeTemperature(10, CODE));
        assertEquals(String.valueOf(0x01261A73L), AcStatusCodec.encodeIsOn(false, CODE));
        assertEquals(String.valueOf(0x14261A73L), AcStatusCodec.encodeMode(AcStateCodec.MODE_FAN, CODE));
    }

    @Test
    public void controlsBecomeATextCommand() {
        Map<String, Integer> controls = new LinkedHashMap<>();
        controls.put(AcStatusCodec.KEY_IS_ON, 1);
        controls.put(AcStatusCodec.KEY_MODE, 1);
        controls.put(AcStatusCodec.KEY_TEMPERATURE, 24);
        assertEquals("P1_M1_T24", AcStatusCodec.buildCommand(controls));
    }
}
