/*
 * Abstract Jackson JsonGenerator base that holds the state concrete generators share: the
 * enabled-feature bitmask, a root write context, the codec and a closed flag. The constructor
 * stores the mask first and then reads WRITE_NUMBERS_AS_STRINGS from it, so that cached flag
 * reflects only the mask given at construction. Subclasses do the actual writing, while this class
 * supplies feature checks, error helpers that throw, and a pretty-printer default that keeps any
 * printer already installed.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.json.JsonWriteContext;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.IOException;

public abstract class BaseJsonGenerator extends JsonGenerator {
    /**
     * Set to true by close; nothing in this class resets it.
     */
    public boolean closed;
    /**
     * Bit flag composed of bits that indicate which
     * {@link Feature}s are enabled.
     */
    public int features;
    /**
     * Whether {@link Feature#WRITE_NUMBERS_AS_STRINGS} was enabled at construction.
     */
    public boolean writeNumbersAsStrings;
    /**
     * Context created at construction.
     */
    public JsonWriteContext writeContext;
    /**
     * Codec passed in at construction.
     */
    public ObjectCodec objectCodec;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public BaseJsonGenerator(int features, ObjectCodec objectCodec) {
        super();
        this.features = features;
        // Each generator starts at a fresh root context, the top level of its object and array
        // nesting.
        this.writeContext = JsonWriteContext.createRootContext();
        this.objectCodec = objectCodec;
        // Must follow the assignment of features, because isFeatureEnabled reads that field; later
        // changes to features do not update this flag.
        writeNumbersAsStrings = isFeatureEnabled(Feature.WRITE_NUMBERS_AS_STRINGS);
    }

    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    public final boolean isFeatureEnabled(Feature f) {
        // Tests the feature's bit in the mask: with a mask of 0b0101, a feature mask of 0b0100
        // gives true and 0b0010 gives false.
        return (features & f.getMask()) != 0;
    }

    @Override
    public void close() throws IOException {
        // Only marks the generator closed; no output is flushed or released here.
        closed = true;
    }

    /*
    /**********************************************************
    /* Validation, error reporting
    /**********************************************************
     */

    public void reportError(String message) throws JsonGenerationException {
        // Always throws, so a call ends the current write operation.
        throw new JsonGenerationException(message);
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public JsonGenerator useDefaultPrettyPrinter() {
        // Installs a DefaultPrettyPrinter only when none is set, so an existing one is kept.
        if (getPrettyPrinter() == null) {
            setPrettyPrinter(new DefaultPrettyPrinter());
        }
        return this;
    }

    public void reportInternalError() {
        // Unchecked, so it can be raised from methods that do not declare JsonGenerationException.
        throw new RuntimeException("Internal error: should never end up through this code path");
    }

    /*
    /**********************************************************
    /* Internal accessors
    /**********************************************************
     */

    public final JsonWriteContext getWriteContext() {
        return writeContext;
    }
}
