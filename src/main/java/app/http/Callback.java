package app.http;

import java.io.IOException;

/**
 * Receives notifications on HTTP requests that are enqueued on [Call] objects.
 */
public interface Callback {

    /**
     * This may throw IOException, while onFailure declares no checked exception.
     */
    void onResponse(Call call, Response2 response) throws IOException;

    void onFailure(Call call, IOException e);
}
