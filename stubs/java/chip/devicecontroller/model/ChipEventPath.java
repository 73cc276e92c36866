// Stand-in for the CHIP controller's event path (chip.devicecontroller.model, native); the stand-in reads no
// events, so none is ever handed back.
package chip.devicecontroller.model;

public final class ChipEventPath {
}
