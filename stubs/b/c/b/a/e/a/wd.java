/*
 * Stand-in for the ad client's mediation adapters, which can't be had here.
 */
package b.c.b.a.e.a;

public final class wd {
}
