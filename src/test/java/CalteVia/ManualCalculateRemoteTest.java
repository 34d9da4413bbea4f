/*
 * Checks that a ManualCalculate served over RMI through RemoteProxy gives the same curve results
 * as direct calls, and that function errors and calls after dispose reach the client as
 * RemoteException.
 */
package CalteVia;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.RemoteException;

import org.junit.Test;

import static org.junit.Assert.*;

public class ManualCalculateRemoteTest
{
    /**
     * Runs one call that fails for two reasons: with the function's own error before dispose, and
     * with the dispose error after it.
     */
    private static void assertRemoteFails(String message, ManualCalculateRemote remote)
    {
        try {
            // A last argument of 1 instead of 0 makes the function raise its "P1 and P2 must
            // differ" error.
            remote.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 1);
            fail("expected RemoteException: " + message);
        }
        catch (RemoteException e) {
            // RemoteProxy builds the RemoteException message from the cause's toString, so the
            // MWException text is part of it.
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void callsAndDisposeAreAnsweredOverRmi() throws Exception
    {
        // Makes the exported stub point at the loopback address, so the test needs no resolvable
        // host name.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        ManualCalculate local = new ManualCalculate();
        ManualCalculateRemote remote = RemoteProxy.newProxyFor(local, ManualCalculateRemote.class);
        // RemoteProxy keeps every exported proxy in a static list, so this collection must not
        // drop the served object.
        System.gc();
        assertArrayEquals(local.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0),
                          remote.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0));
        assertArrayEquals(local.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2),
                          remote.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2));
        assertRemoteFails("P1 and P2 must differ", remote);
        // This dispose goes through the proxy to the local instance, so later remote calls fail.
        remote.dispose();
        assertRemoteFails("disposed", remote);
    }
}
