/*
 * Pipeline transformer that returns the same resource instance it receives.
 */
package unnamed;

public final class IdentityTransformer implements Pipeline.Transformer {
    @Override
    public Resource transform(Resource resource) {
        return resource;
    }
}
