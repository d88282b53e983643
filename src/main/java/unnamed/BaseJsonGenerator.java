package unnamed;

import java.io.IOException;

public abstract class BaseJsonGenerator extends Generator {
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
    public IoContext ioContext;
    /**
     * Codec passed in at construction.
     */
    public Codec objectCodec;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public BaseJsonGenerator(int features, Codec objectCodec) {
        super();
        this.features = features;
        this.ioContext = IoContext.create();
        this.objectCodec = objectCodec;
        // Read once here, so later changes to features do not update this flag.
        writeNumbersAsStrings = isFeatureEnabled(Feature.WRITE_NUMBERS_AS_STRINGS);
    }

    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    public final boolean isFeatureEnabled(Feature f) {
        // A feature counts as enabled if any bit of its mask is set, e.g. features 0b0101 enables
        // mask 0b0100 but not 0b0010.
        return (features & f.getMask()) != 0;
    }

    @Override
    public void close() throws IOException {
        // Only marks the generator closed; nothing is flushed or released here.
        closed = true;
    }

    /*
    /**********************************************************
    /* Validation, error reporting
    /**********************************************************
     */

    public void reportError(String message) throws GenerationException {
        // Never returns normally, so callers can treat the call as ending the operation.
        throw new GenerationException(message);
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public Generator enablePrettyPrinter() {
        // Installs a ContentBuffer only when no codec is set, so an existing codec is kept.
        if (getCodec() == null) {
            setCodec(new ContentBuffer());
        }
        return this;
    }

    public void reportInternalError() {
        throw new RuntimeException("Internal error: should never end up through this code path");
    }

    /*
    /**********************************************************
    /* Internal accessors
    /**********************************************************
     */

    public final IoContext getIoContext() {
        return ioContext;
    }
}
