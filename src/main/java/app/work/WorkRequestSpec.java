/*
 * Request type built from a UUID, a spec and a set, all handed to RequestBase. The no-argument
 * constructor always throws, so only the three-argument constructor produces instances.
 */
package app.work;

import java.util.Set;
import java.util.UUID;

import app.request.RequestBase;

public final class WorkRequestSpec extends RequestBase {
    public WorkRequestSpec() {
        super(null, null, null);
        if (true) {
            throw null;
        }
    }

    public WorkRequestSpec(UUID uuid, S0.s_2 spec, Set set) {
        super(uuid, spec, set);
    }
}
