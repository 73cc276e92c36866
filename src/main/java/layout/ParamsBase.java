/*
 * Base parameter object: a public name checked by matches, untyped data and payload slots, and
 * three flags.
 */
package layout;

public abstract class ParamsBase {
    public String  name;
    public Object  data    = null;
    public Object  payload = null;
    public boolean dirty   = false;
    public boolean checked = false;
    public boolean pending = false;

    public Boolean matches(String name) {
        // An unset name throws NullPointerException here.
        return this.name.equals(name);
    }

}
