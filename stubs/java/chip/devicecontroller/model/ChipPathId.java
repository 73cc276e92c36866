// Stand-in for the CHIP controller's path id (chip.devicecontroller.model, native): one id of an attribute path.
package chip.devicecontroller.model;

public final class ChipPathId {
    private final long id;

    ChipPathId(long id) {
        this.id = id;
    }

    public long getAttributeId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
