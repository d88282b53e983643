/*
 * Enumerates native, javascript and none script modes; toString returns each mode's lowercase
 * string.
 */
package unnamed;

public enum ScriptMode {
    NATIVE("native"), JAVASCRIPT("javascript"), NONE("none");


    ScriptMode(String s) {
        value = s;
    }

    public final String value;

    @Override
    public String toString() {
        return value;
    }
}
