package unnamed;

/**
 * Listener for receiving Float values
 */
public interface FloatValueListener {
    /**
     * @param _value New value
     */
    void onValueChanged(float _value);
}
