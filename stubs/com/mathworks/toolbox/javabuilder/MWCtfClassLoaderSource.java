// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF archive as a resource beside the given class.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> resourceClass)
    {
        fClass = resourceClass;
    }

    public InputStream open(String componentName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null)
            throw new FileNotFoundException(componentName + ".ctf beside " + fClass.getName());
        return in;
    }
}
