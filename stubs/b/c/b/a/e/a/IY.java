/*
 * Stand-in for the ad client's native ad loader builder, which can't be had here. It takes the
 * listeners and options; since the stand-in ads never fill, none of them is ever called.
 */
package b.c.b.a.e.a;

import android.os.RemoteException;

public final class IY {
    IY() {
    }

    public void a(za listener) throws RemoteException {
    }

    public void a(i options) throws RemoteException {
    }

    public void a(bY listener) throws RemoteException {
    }

    /**
     * Builds the loader.
     */
    public IY oa() throws RemoteException {
        return this;
    }
}
