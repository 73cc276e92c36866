/*
 * Serializable record pairing a name with a list of NameTagRecord items; setItems stores the given
 * list reference directly, without copying.
 */
package app.model.v6;

import java.io.Serializable;
import java.util.List;

public class NameItemsRecord implements Serializable {
    public List<NameTagRecord> items;
    public String name;

    public List<NameTagRecord> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<NameTagRecord> tags) {
        this.items = tags;
    }

    public void setName(String name) {
        this.name = name;
    }
}
