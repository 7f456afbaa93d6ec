/*
 * Contract for handling a named command with its argument list, request context, session and
 * context, returning any result.
 */
package app.ads;

import java.util.ArrayList;

public interface CommandHandler {
    Object handle(Session session, String command, ArrayList args,
                  RequestContext context, Context2 ctx);
}
