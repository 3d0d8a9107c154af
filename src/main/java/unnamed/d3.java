package unnamed;

import java.net.ProtocolException;
import java.util.Objects;

/**
 * When a is true, a 101 response gets an empty body instead of the exchange's stream.
 */
public final class d3 implements ChainStep {
    public final boolean a;

    public d3(boolean z) {
        this.a = z;
    }

    @Override
    public final ResponseData a(ChainContext chain) {
        try {
            // Taken before headers are written, so sentAtMillis covers the whole exchange.
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(chain.listener);
            StreamExchange exchange = chain.exchange;
            RequestData request = chain.request;
            exchange.writeHeaders(request);
            boolean permitsBody = MethodRules.allowsBody(request.method);
            CallTransmitter streamAllocation = chain.transmitter;
            if (permitsBody) {
                Objects.requireNonNull(request);
            }
            exchange.finishRequest();
            ResponseBuilder builder = exchange.readResponseHeaders(false);
            builder.request = request;
            builder.handshake = streamAllocation.connection().handshake;
            builder.sentAtMillis = currentTimeMillis;
            builder.receivedAtMillis = System.currentTimeMillis();
            ResponseData response = builder.build();
            int code = response.code;
            // A 100 interim reply is discarded and the headers are read once more. A second 100 is
            // kept as the final response.
            if (code == 100) {
                ResponseBuilder retryBuilder = exchange.readResponseHeaders(false);
                retryBuilder.request = request;
                retryBuilder.handshake = streamAllocation.connection().handshake;
                retryBuilder.sentAtMillis = currentTimeMillis;
                retryBuilder.receivedAtMillis = System.currentTimeMillis();
                response = retryBuilder.build();
                code = response.code;
            }
            if (!this.a || code != 101) {
                ResponseBuilder bodyBuilder = new ResponseBuilder(response);
                bodyBuilder.body = exchange.openBody(response);
                response = bodyBuilder.build();
            } else {
                ResponseBuilder emptyBuilder = new ResponseBuilder(response);
                emptyBuilder.body = CommonUtil.EMPTY_BODY;
                response = emptyBuilder.build();
            }
            // A "close" Connection header stops the connection from being reused.
            if ("close".equalsIgnoreCase(response.headers.get("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
                streamAllocation.markNoReuse();
            }
            boolean noContent = true;
            // 204 and 205 must carry no body. A positive contentLength, for example 12, throws
            // ProtocolException "HTTP 204 had non-zero Content-Length: 12".
            if (!(code == 204 || code == 205)) {
                noContent = false;
            }
            if (!noContent) {
                return response;
            }
            BodyData body = response.body;
            if (((FixedBody) body).contentLength <= 0L) {
                return response;
            }
            throw new ProtocolException(TextUtil.concat("HTTP ", code, " had non-zero Content-Length: ").append(((FixedBody) body).contentLength).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
