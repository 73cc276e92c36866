package state;

import com.drabevan.ir.R;

import app.ir.ac.AcStatusCodes;

/**
 * Text of an AC partner's mode and fan speed codes (the "M" and "S" values of its state, see
 * AcStatusCodes), as string resource ids.
 */
public final class ACStateText {

    private ACStateText() {
    }

    /**
     * 0 cool, 1 heat, 2 auto, 3 fan, 4 dry; any other code reads as auto.
     */
    public static int getModeText(int mode) {
        switch (mode) {
            case AcStatusCodes.MODE_COOL:
                return R.string.device_acpartner_status_mode_cool;
            case AcStatusCodes.MODE_HEAT:
                return R.string.device_acpartner_status_mode_heat;
            case AcStatusCodes.MODE_FAN:
                return R.string.device_acpartner_status_mode_fan;
            case AcStatusCodes.MODE_DRY:
                return R.string.device_acpartner_status_mode_dry;
            default:
                return R.string.device_acpartner_status_speed_auto;
        }
    }

    /**
     * 0 auto, 1 low, 2 medium, 3 high; any other code reads as auto.
     */
    public static int getSpeedText(int speed) {
        switch (speed) {
            case AcStatusCodes.SPEED_LOW:
                return R.string.device_acpartner_status_speed_low;
            case AcStatusCodes.SPEED_MEDIUM:
                return R.string.device_acpartner_status_speed_medium;
            case AcStatusCodes.SPEED_HIGH:
                return R.string.device_acpartner_status_speed_high;
            default:
                return R.string.device_acpartner_status_speed_auto;
        }
    }
}
