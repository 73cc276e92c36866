/*
 * Serializable record pairing a name with a list of tag strings; setTags stores the passed list
 * itself, so later changes to it show through.
 */
package app.model.v8;

import java.io.Serializable;
import java.util.List;

public class NameTagRecord implements Serializable {
    public List<String> tags;
    public String name;

    public List<String> getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }
}
