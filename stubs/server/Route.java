package standin;

/** One backend call: gets the request, answers with StandIn.ok(data) / StandIn.fail(code, msg), or throws Fail. */
@FunctionalInterface
public interface Route {
    Object handle(Req q) throws Exception;
}
