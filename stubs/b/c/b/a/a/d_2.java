/*
 * Stand-in for the ad client's ad request and its builder, which can't be had here.
 */
package b.c.b.a.a;

public final class d_2 {
    public final Request a;

    private d_2(Request request) {
        this.a = request;
    }

    /**
     * The request's settings while it is built.
     */
    public static final class Request {
        public int n;

        /**
         * Names a test device. The stand-in serves no ads, so it keeps none.
         */
        public void a(String deviceId) {
        }
    }

    public static final class a_2 {
        public final Request a = new Request();

        public d_2 a() {
            return new d_2(this.a);
        }
    }
}
