// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves a local component through its remote interface over RMI.
 */
public class RemoteProxy
{
    // RMI holds an exported object only weakly: every exported proxy is kept here, so that a
    // served component survives a garbage collection and keeps its server's JVM running.
    private static final List<Object> sExported = Collections.synchronizedList(new ArrayList<Object>());

    /**
     * Exports a proxy that implements remoteInterface by calling the method of the same name and
     * parameter types on impl; a failure of that call reaches the caller as a RemoteException.
     * @return The stub of the exported proxy, to bind in a registry or hand to a client.
     */
    public static <T> T newProxyFor(Object impl, Class<T> remoteInterface) throws RemoteException
    {
        Object proxy = Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] { remoteInterface },
            (self, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(impl, args);
                }
                catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().toString(), e.getCause());
                }
            });
        Remote stub = UnicastRemoteObject.exportObject((Remote) proxy, 0);
        sExported.add(proxy);
        return remoteInterface.cast(stub);
    }
}
